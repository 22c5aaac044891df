/*
 * Robolectric tests of the About screen (MenuHelp), reached as a user reaches it: Home opens
 * Settings, whose second row starts MenuHelp, and startAbout builds that chain afresh for each
 * test. Tests press views and read the intents the screen starts, its sheet dialog and its
 * colours; started intents are popped from Robolectric's queue one per check.
 */
package com.belvirix.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belvirix.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuHelpTest {
    /** Settings' About row opens the About screen, as a user does. */
    static MenuHelp startAbout(boolean darkMode) {
        Settings settings = SettingsTest.startSettings(darkMode);
        // Position 1 is the About row; the view argument is null, which works only while the row
        // listener ignores it.
        settings.binding.lvSettingMenuItems.performItemClick(null, 1, 1);
        // MenuHelp is built from the intent Settings really started, so anything Settings puts on
        // that intent reaches the screen.
        return HomeTest.open(Robolectric.buildActivity(MenuHelp.class, shadowOf(settings).getNextStartedActivity()).setup());
    }

    @After
    public void tearDown() {
        HomeTest.closeScreens();
    }

    @Test
    public void showsTitleVersionAndTintedUpArrow() {
        MenuHelp about = startAbout(false);
        // Found by AppCompat's own action_bar id, so this is the bar AppCompat builds; the two
        // title checks show that this view and getSupportActionBar agree.
        Toolbar toolbar = about.findViewById(androidx.appcompat.R.id.action_bar);
        assertEquals("About", toolbar.getTitle().toString());
        assertEquals("About", about.getSupportActionBar().getTitle().toString());
        // Identity, not equality: the icon must be the very drawable held in backArrow.
        assertSame(about.backArrow, toolbar.getNavigationIcon());
        assertEquals("Version 5.0.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
    }

    @Test
    public void feedbackMailsTheDeviceDetailsAndShareOpensAChooser() {
        MenuHelp about = startAbout(false);
        about.feedbackButton.performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {"support@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("NoSave Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Exactly four lines, but only the first (brand) and third (SDK level) are compared,
        // against this device's Build values.
        String[] lines = mail.getStringExtra(Intent.EXTRA_TEXT).split("\n");
        assertEquals(4, lines.length);
        assertEquals("manufacturer: " + Build.BRAND, lines[0]);
        assertEquals("android SDK: " + Build.VERSION.SDK_INT, lines[2]);

        // Share starts a chooser, not the send itself; the plain-text send travels in the
        // chooser's EXTRA_INTENT.
        about.shareText.performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://app.example/nosave"));
    }

    @Test
    public void versionAndPrivacyTextsOpenSheetsThatTheirCloseButtonsDismiss() {
        MenuHelp about = startAbout(false);
        // sheetDialog is read again after each click, so it refers to whichever sheet opened last.
        about.findViewById(R.id.tv_app_version).performClick();
        assertTrue(about.sheetDialog.isShowing());
        assertNotNull(about.sheetDialog.findViewById(R.id.bsv_release_note));
        about.sheetDialog.findViewById(R.id.iv_close_dialog_release_note).performClick();
        assertFalse(about.sheetDialog.isShowing());

        about.findViewById(R.id.tv_app_privacy_policy).performClick();
        assertTrue(about.sheetDialog.isShowing());
        WebView page = about.sheetDialog.findViewById(R.id.wv_custom_dialog_privacy_policy_webpage);
        // Robolectric's WebView records the URL given to loadUrl without fetching it.
        assertEquals("https://app.example/privacy-policy", shadowOf(page).getLastLoadedUrl());
        about.sheetDialog.findViewById(R.id.iv_close_dialog_privacy_policy).performClick();
        assertFalse(about.sheetDialog.isShowing());
    }

    @Test
    public void coloursFollowTheStoredTheme() {
        MenuHelp light = startAbout(false);
        // The cast assumes a plain colour background; any other drawable fails the test with a
        // ClassCastException.
        assertEquals(light.getColor(R.color.customThemeColor), ((ColorDrawable) light.binding.layout.getBackground()).getColor());
        assertEquals(light.getColor(R.color.customLightBlack), light.shareText.getCurrentTextColor());
        MenuHelp dark = startAbout(true);
        assertEquals(dark.getColor(R.color.customLightBlack), ((ColorDrawable) dark.binding.layout.getBackground()).getColor());
        assertEquals(dark.getColor(R.color.customGreenLight), dark.shareText.getCurrentTextColor());
        assertEquals(dark.getColor(R.color.just_white), dark.feedbackButton.getCurrentTextColor());
    }
}
