package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** The image loader: Glide, which also hands out the request managers (o). */
public final class b_2 {
    public final Glide glide;
    public final b_2 o = this;

    private b_2(Glide glide) {
        this.glide = glide;
    }

    public static b_2 b(Context context) {
        return new b_2(Glide.get(context));
    }

    /** The request manager bound to the activity's lifecycle. */
    public q_2 c(FragmentActivity activity) {
        return new q_2(this, Glide.with(activity), activity);
    }
}
