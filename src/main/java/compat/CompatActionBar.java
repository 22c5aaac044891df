package compat;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.d4_2;

/** A screen's support action bar, with its Toolbar (decorToolbar) and whether the app hid it. */
public class CompatActionBar {
    public final ActionBar actionBar;
    public final d4_2 decorToolbar;
    public boolean hidden;

    public CompatActionBar(ActionBar actionBar, d4_2 decorToolbar) {
        this.actionBar = actionBar;
        this.decorToolbar = decorToolbar;
    }

    public final void setElevation(float elevation) {
        actionBar.setElevation(elevation);
    }

    /** Shows or hides the action bar to match hidden; fromSystem is false for the app's own calls. */
    public final void updateVisibility(boolean fromSystem) {
        if (hidden) {
            actionBar.hide();
        } else {
            actionBar.show();
        }
    }
}
