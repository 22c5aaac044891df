/*
 * Each click flips the mode read from appTheme.isDarkMode, saves it through the caller's editor
 * and applies it.
 */
package listeners;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.belvirix.view.AppTheme;

/** App Theme's switcher: stores the other theme as "isDarkModeOn" and makes it the app's night mode. */
public final class ThemeClickListener implements View.OnClickListener {
    public final AppTheme appTheme;
    public final SharedPreferences.Editor editor;

    public ThemeClickListener(AppTheme appTheme, int flag, SharedPreferences.Editor editor) {
        this.appTheme = appTheme;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        boolean darkMode = !appTheme.isDarkMode;
        // The stored value decides the colours when Home starts, as HomeTest shows by writing this
        // key before each launch.
        editor.putBoolean("isDarkModeOn", darkMode).apply();
        // setDefaultNightMode is process-wide, so AppCompat activities that are already started
        // are recreated in the new mode.
        AppCompatDelegate.setDefaultNightMode(darkMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
