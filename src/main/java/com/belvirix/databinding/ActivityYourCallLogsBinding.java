/*
 * Inflates activity_your_call_logs and keeps its root and the RecyclerView, found once by id when
 * the layout is inflated.
 */
package com.belvirix.databinding;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvirix.R;

/** The views of activity_your_call_logs, as view binding would generate them. */
public final class ActivityYourCallLogsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RecyclerView recyclerView;

    private ActivityYourCallLogsBinding(RelativeLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityYourCallLogsBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent so the caller can attach it; the cast needs the layout's root
        // element to be a RelativeLayout.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_your_call_logs, null, false);
        // A missing id gives null from findChildViewById, which is stored as it is.
        return new ActivityYourCallLogsBinding(root, ViewBindings.findChildViewById(root, R.id.recycler_view));
    }
}
