package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.CompatActivity;
import app.compat.DecorActionBar;
import app.widget.ScrollListener;

import com.belvirix.view.YourCallLogs;

/**
 * Hides the decor action bar while the list moves down and shows it again on a clear upward
 * scroll.
 */
public final class CallLogScrollListener extends ScrollListener {
    /**
     * A one-element array holding the latest RecyclerView scroll state. It is written in
     * onScrollStateChanged and read in onScrolled.
     */
    public final int[] state;
    public final YourCallLogs logs;

    public CallLogScrollListener(
            int[] state, YourCallLogs logs
    ) {
        super();
        this.state = state;
        this.logs = logs;
    }

    @Override
    public final void onScrolled(
            RecyclerView recyclerView,
            int dx, int dy
    ) {
        // react only while the list is dragged or settling
        if (state[0] == 1 || state[0] == 2) {
            final CompatActivity logs = this.logs;

            // The thresholds are asymmetric. Any downward movement hides the bar, but showing it
            // needs more than 10 px up in one callback. For example, dy = -5 leaves it hidden.
            if (dy > 0) {
                /* User scrolled down */
                DecorActionBar bar =
                        logs.getDecorActionBar();
                // The hidden flag is checked first, so updateVisibility runs only when visibility
                // actually changes.
                if (bar != null
                        && !bar.hidden) {
                    bar.hidden = true;
                    bar.updateVisibility(false);
                }
            } else if (dy < -10) {
                /* User scrolled up */
                DecorActionBar bar =
                        logs.getDecorActionBar();
                if (bar != null
                        && bar.hidden) {
                    bar.hidden = false;
                    bar.updateVisibility(false);
                }
            }
        }
    }

    @Override
    public final void onScrollStateChanged(
            RecyclerView recyclerView,
            int newState) {
        state[0] = newState;
    }
}
