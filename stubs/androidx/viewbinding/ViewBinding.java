package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.viewbinding, which no registry here serves: a binding of a layout's views. */
public interface ViewBinding {
    View getRoot();
}
