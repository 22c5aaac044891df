package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

import requests.BaseRequestSettings;

/** An image request: its context (K), the class it loads as (M), and Glide's request builder as its settings. */
public final class o_2 extends BaseRequestSettings {
    public final Context K;
    public final Class M;

    public o_2(b_2 loader, q_2 requestManager, Class transcodeClass, Context context) {
        K = context;
        M = transcodeClass;
        options = requestManager.manager.as(transcodeClass);
    }

    /** Sets what to load, such as a resource id. */
    public o_2 x(Object model) {
        options = ((RequestBuilder<?>) options).load(model);
        return this;
    }

    /** Applies the given settings over these. */
    public o_2 t(BaseRequestOptions<?> settings) {
        options = options.apply(settings);
        return this;
    }

    /** Starts the load into target with settings, this request or a copy of it. */
    public void w(ImageViewTarget<?> target, BaseRequestSettings settings) {
        ((RequestBuilder) settings.options).into(target);
    }
}
