package compat;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.d4_2;

import app.compat.DecorActionBar;

/**
 * An AppCompatActivity whose support action bar is also kept as one CompatActionBar, with the
 * window's action-bar Toolbar as its decorToolbar.
 */
public class CompatActivity extends AppCompatActivity {
    private DecorActionBar compatActionBar;

    /** The same object on every call, or null when the activity has no action bar. */
    public final CompatActionBar getCompatActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (compatActionBar == null && actionBar != null) {
            Toolbar toolbar = findViewById(androidx.appcompat.R.id.action_bar);
            compatActionBar = new DecorActionBar(actionBar, new d4_2(toolbar));
        }
        return compatActionBar;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate puts the window title back; a title the screen set on decorToolbar (g) stays
        if (compatActionBar != null && compatActionBar.decorToolbar.g) {
            getSupportActionBar().setTitle(compatActionBar.decorToolbar.h);
        }
    }
}
