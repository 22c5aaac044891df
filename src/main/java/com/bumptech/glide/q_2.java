package com.bumptech.glide;

import android.content.Context;

/** A request manager: the loader (k), Glide's manager and the context its requests load in (l). */
public final class q_2 {
    public final b_2 k;
    public final RequestManager manager;
    public final Context l;

    public q_2(b_2 k, RequestManager manager, Context l) {
        this.k = k;
        this.manager = manager;
        this.l = l;
    }
}
