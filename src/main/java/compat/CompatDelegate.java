package compat;

import androidx.appcompat.app.AppCompatDelegate;

public final class CompatDelegate {
    /** The app-wide night mode: 1 light, 2 dark. AppCompat recreates started screens that differ. */
    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
