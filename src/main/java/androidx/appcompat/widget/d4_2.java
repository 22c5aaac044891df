package androidx.appcompat.widget;

import android.graphics.drawable.Drawable;

/**
 * The window action bar's Toolbar (a) with the state of its decor wrapper as the screens read and
 * write it: display options (b: 8 shows the title, 4 home-as-up), the navigation icon a screen set
 * (f), whether a title was set (g), the title (h) and the default navigation icon (o).
 */
public final class d4_2 {
    public final Toolbar a;
    public int b;
    public Drawable f;
    public boolean g;
    public CharSequence h;
    public Drawable o;

    public d4_2(Toolbar toolbar) {
        a = toolbar;
        DecorToolbar wrapper = toolbar.getWrapper();
        b = wrapper.getDisplayOptions();
        h = wrapper.getTitle();
        o = toolbar.getNavigationIcon();
    }
}
