/*
 * Robolectric tests of Home started as the launcher would start it, with the theme preference
 * written first. Every screen a test opens is kept in OPEN and closed afterwards along with Glide,
 * so no activity or image load carries into the next test.
 */
package com.belvirix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import com.belvirix.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.signature.ObjectKey;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import signatures.AppVersionSignatures;
import signatures.UiModeSignature;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Static so the static helpers can add to it; it is emptied after every test.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Keeps a started screen until the test ends; AppCompat would recreate it on a later night-mode change. */
    static <T extends Activity> T open(ActivityController<T> screen) {
        OPEN.add(screen);
        return screen.get();
    }

    /** Ends each screen that the test started, as leaving the app does. */
    static void closeScreens() {
        for (ActivityController<?> screen : OPEN) {
            // Closing runs the remaining lifecycle through destroy, which also ends Glide's
            // requests tied to that activity.
            screen.close();
        }
        OPEN.clear();
        // Resets Glide's process-wide instance, so the next test starts with fresh caches and no
        // leftover loads.
        Glide.tearDown();
    }

    /** Starts the launcher activity that the manifest names, as a phone does. */
    static Home startHome(boolean darkMode) {
        Context app = RuntimeEnvironment.getApplication();
        // Written before Home is built, so its onCreate sees the chosen mode; the key is the same
        // one ThemeClickListener stores.
        app.getSharedPreferences("sp", 0).edit().putBoolean("isDarkModeOn", darkMode).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the manifest makes Home the launcher before Home is built directly.
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());
        Home home = open(Robolectric.buildActivity(Home.class, launch).setup());
        // Idling runs work posted during onCreate, such as the HandlerTask that focuses the number
        // field.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @After
    public void tearDown() {
        HomeTest.closeScreens();
    }

    @Test
    public void opensWithItsViewsTheLogoRequestAndTheNumberFieldReady() {
        Home home = startHome(false);
        assertNotNull(home.binding);
        assertEquals(home.findViewById(R.id.et_enter_Number), home.numberInput);
        assertEquals(home.findViewById(R.id.et_enter_Message), home.messageInput);
        assertEquals(home.findViewById(R.id.btn_set_to_app), home.setToAppButton);
        assertEquals(home.findViewById(R.id.fab_contact_list), home.contactsFab);
        assertEquals(home.findViewById(R.id.tv_button_tag), home.buttonTag);
        // Glide's view target stores its Request under this tag, so a Request here means the logo
        // load was started.
        Object request = home.findViewById(R.id.logo_gif_img).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(request instanceof Request);
        // Focus and keyboard are set only after the idle in startHome.
        assertTrue(home.numberInput.isFocused());
        assertTrue(shadowOf(home.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void sendOpensAChatForTheTypedNumberWithTheMessage() {
        Home home = startHome(false);
        home.numberInput.setText("+15550100");
        home.messageInput.setText("Hello there");
        home.setToAppButton.performClick();
        // getNextStartedActivity returns and removes the earliest started intent not yet read.
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // The data is exactly smsto: followed by the typed text.
        assertEquals("smsto:+15550100", sent.getDataString());
        assertEquals("Hello there", sent.getStringExtra("sms_body"));
    }

    @Test
    public void sendWithoutANumberOnlyAsksForOne() {
        Home home = startHome(false);
        home.messageInput.setText("Hello there");
        home.setToAppButton.performClick();
        // null means no activity was started at all; the toast is the only reaction.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsButtonOpensRecentCallsAndMenuOpensSettings() {
        Home home = startHome(false);
        home.contactsFab.performClick();
        assertEquals(YourCallLogs.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Only the menu item id is clicked; the options menu is never shown.
        shadowOf(home).clickMenuItem(R.id.menu_help);
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coloursFollowTheStoredTheme() {
        Home light = startHome(false);
        // Light mode paints the root layout customThemeColor and the number text customGreen.
        assertEquals(light.getColor(R.color.customThemeColor), ((ColorDrawable) light.binding.layout.getBackground()).getColor());
        assertEquals(light.getColor(R.color.customGreen), light.numberInput.getCurrentTextColor());
        // A second Home in the same test; the first stays in OPEN until tearDown.
        Home dark = startHome(true);
        assertEquals(dark.getColor(R.color.customLightBlack), ((ColorDrawable) dark.binding.layout.getBackground()).getColor());
        assertEquals(dark.getColor(R.color.customThemeColor), dark.numberInput.getCurrentTextColor());
        assertEquals(dark.getColor(R.color.just_white), dark.setToAppButton.getCurrentTextColor());
    }

    @Test
    public void logoKeysDifferByNightModeAndAgreeOtherwise() throws Exception {
        startHome(false);
        // Present after Home starts; the entry is compared to ObjectKey("5") as given.
        Key version = AppVersionSignatures.CACHE.get("com.belvirix");
        assertEquals(new ObjectKey("5"), version);
        // 0x10 and 0x20 are the platform's night-mode bits for no and yes, the light and dark
        // cases.
        UiModeSignature light = new UiModeSignature(0x10, version);
        // A separately built version key with equal content, so equality rests on
        // ObjectKey.equals, not on identity.
        UiModeSignature lightAgain = new UiModeSignature(0x10, new ObjectKey("5"));
        UiModeSignature dark = new UiModeSignature(0x20, version);
        assertEquals(light, lightAgain);
        assertEquals(light.hashCode(), lightAgain.hashCode());
        assertEquals(digest(light), digest(lightAgain));
        assertNotEquals(light, dark);
        assertNotEquals(digest(light), digest(dark));
        // A different version key alone must also change both equality and the disk digest.
        assertNotEquals(light, new UiModeSignature(0x10, new ObjectKey("6")));
        assertFalse(digest(light).equals(digest(new UiModeSignature(0x10, new ObjectKey("6")))));
    }

    private static String digest(Key key) throws Exception {
        // Hex of the SHA-256 over the bytes the key feeds in. BigInteger drops leading zeros,
        // which doesn't matter because the strings are only compared.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return new java.math.BigInteger(1, digest.digest()).toString(16);
    }
}
