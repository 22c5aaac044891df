package app.compat;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.d4_2;

import compat.CompatActionBar;

/** The same action bar as compat.CompatActionBar, under the name the call-log screen uses. */
public final class DecorActionBar extends CompatActionBar {
    public DecorActionBar(ActionBar actionBar, d4_2 decorToolbar) {
        super(actionBar, decorToolbar);
    }
}
