package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class e_2 {
    /** The view with this id under root (root itself not included), or null. */
    public static View k(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
