/*
 * Robolectric tests of the Settings list: its rows, where each row and the up arrow lead, and how
 * the theme row's switch stores a night-mode flag that later screens follow. startSettings, also
 * used by MenuHelpTest, opens Settings from Home's menu with the intent Home started.
 */
package com.belvirix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import com.belvirix.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** Home's menu opens Settings, as a user does. */
    static Settings startSettings(boolean darkMode) {
        Home home = HomeTest.startHome(darkMode);
        shadowOf(home).clickMenuItem(R.id.menu_help);
        return HomeTest.open(Robolectric.buildActivity(Settings.class, shadowOf(home).getNextStartedActivity()).setup());
    }

    @After
    public void tearDown() {
        HomeTest.closeScreens();
    }

    @Test
    public void listsThemeAndAboutAndEachRowOpensItsScreen() {
        Settings settings = startSettings(false);
        ListView list = settings.binding.lvSettingMenuItems;
        // Two rows in this order, which the click positions below rely on: 0 opens AppTheme, 1
        // opens MenuHelp.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Theme", list.getAdapter().getItem(0));
        assertEquals("About", list.getAdapter().getItem(1));
        list.performItemClick(null, 0, 0);
        // getNextStartedActivity removes what it returns, so each check sees only the intent from
        // its own click.
        assertEquals(AppTheme.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 1, 1);
        assertEquals(MenuHelp.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Position 2 is past the last row; calling the listener directly with it must start
        // nothing, so the queue stays empty.
        list.getOnItemClickListener().onItemClick(list, null, 2, 2);
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void upArrowLeadsToHome() {
        Settings settings = startSettings(false);
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(Home.class.getName(), settings.getSupportParentActivityIntent().getComponent().getClassName());
        // True means the up click was handled.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
    }

    @Test
    public void themeSwitchStoresTheOtherThemeAndTheScreenFollows() {
        Settings settings = startSettings(false);
        settings.binding.lvSettingMenuItems.performItemClick(null, 0, 0);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ActivityController<AppTheme> controller = Robolectric.buildActivity(AppTheme.class, intent).setup();
        HomeTest.open(controller);
        assertEquals("Change To Dark", controller.get().themeTextView.getText().toString());

        controller.get().themeSwitcherButton.performClick();
        // Runs the work the click posted before the flag and night mode are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default here is false, so only a stored true passes; the later check uses true as
        // its default for the same reason.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).getBoolean("isDarkModeOn", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Read again through the controller rather than the earlier reference, so the checks see
        // whatever instance the controller holds after the theme change.
        AppTheme recreated = controller.get();
        assertEquals("Change To Light", recreated.themeTextView.getText().toString());
        assertEquals(recreated.getColor(R.color.customLightBlack), ((ColorDrawable) recreated.binding.appTheme.getBackground()).getColor());
        // A Settings built with no intent also turns dark, so the colour follows the stored flag,
        // not anything passed between screens.
        Settings next = HomeTest.open(Robolectric.buildActivity(Settings.class).setup());
        assertEquals(next.getColor(R.color.customLightBlack), ((ColorDrawable) next.binding.getRoot().getBackground()).getColor());

        recreated.themeSwitcherButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).getBoolean("isDarkModeOn", true));
        assertEquals("Change To Dark", controller.get().themeTextView.getText().toString());
    }
}
