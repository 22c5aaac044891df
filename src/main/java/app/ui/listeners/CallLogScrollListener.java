/*
 * Hides the activity's support action bar while the call log list scrolls down and shows it again
 * on a clear upward scroll. onScrollStateChanged records each state, and onScrolled reads it to
 * ignore movement at other times.
 */
package app.ui.listeners;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirix.view.YourCallLogs;

public final class CallLogScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Caller-supplied one-element array; slot 0 holds the latest scroll state.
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
        if (state[0] == RecyclerView.SCROLL_STATE_DRAGGING || state[0] == RecyclerView.SCROLL_STATE_SETTLING) {
            // Any downward delta hides the bar, but only an upward delta beyond 10 pixels shows
            // it.
            if (dy > 0) {
                /* User scrolled down */
                ActionBar bar =
                        logs.getSupportActionBar();
                // hide() changes nothing while the bar is already hidden.
                if (bar != null) {
                    bar.hide();
                }
            } else if (dy < -10) {
                /* User scrolled up */
                ActionBar bar =
                        logs.getSupportActionBar();
                if (bar != null) {
                    bar.show();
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
