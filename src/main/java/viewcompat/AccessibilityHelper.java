package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class AccessibilityHelper {
    /** The title accessibility services announce for the pane this view shows. */
    public static void setPaneTitle(View view, CharSequence title) {
        ViewCompat.setAccessibilityPaneTitle(view, title);
    }
}
