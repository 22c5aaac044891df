package listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.belvirix.view.AppTheme;

import compat.CompatDelegate;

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
        editor.putBoolean("isDarkModeOn", darkMode).apply();
        CompatDelegate.setNightMode(darkMode ? 2 : 1);
    }
}
