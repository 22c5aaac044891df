/*
 * Immutable holder for views that Home and the About screen gather by hand. It looks nothing up,
 * so each field is exactly what the caller passed, and arguments given out of order raise no
 * error, only wrong fields.
 */
package bindings;

import android.view.View;

/**
 * The views of a screen that Home and MenuHelp look up by hand, in the order they pass them: the
 * root, the main button, the root again as the layout to colour, then the screen's other views.
 */
public final class ScreenBinding {
    public final View root;
    public final View button;
    public final View layout;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;
    public final View eighthView;
    public final View ninthView;

    /** screenCode tells the screens apart (5 Home, 6 About); nothing reads it. */
    public ScreenBinding(View root, View button, View layout, View fourthView, View fifthView, View sixthView,
                         View seventhView, View eighthView, View ninthView, int screenCode) {
        this.root = root;
        this.button = button;
        this.layout = layout;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
    }
}
