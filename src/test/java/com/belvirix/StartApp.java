/*
 * Runs in Robolectric with native graphics, so drawing gives real pixels, on a 360x640 dp xhdpi
 * screen. Output goes to standard out and to a file under the working directory.
 */
package com.belvirix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here (not a test: run it by name, see README):
 * starts the launcher activity that the manifest names, as a phone would, prints the screen's
 * title and texts and writes a picture of it to target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the manifest's launch intent, not a name in this code, so the run
        // follows whatever activity the manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the lifecycle through resume and shows the window, so the decor view is
        // laid out and has a size.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        View window = activity.getWindow().getDecorView();
        ImageView logo = window.findViewById(R.id.logo_gif_img);
        // the logo loads on Glide's threads; let its result reach the screen
        for (int i = 0; i < 100 && logo != null && logo.getDrawable() == null; i++) {
            // At most 100 waits of 50 ms, about five seconds. The wait stops early once a drawable
            // is set, and is skipped when the layout has no logo.
            Thread.sleep(50);
            // Runs what Glide posted to the main thread, which is where the drawable gets set.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + activity.getTitle());
        printTexts(window);
        // Needs the laid-out window size, because a zero width or height makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/screens/home.png");
        // FileOutputStream does not create missing directories.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead. TextViews that are not shown, including
            // those inside hidden parents, are skipped.
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint();
            if (shown != null) System.out.println("  " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
