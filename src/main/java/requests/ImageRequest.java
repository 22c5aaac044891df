/*
 * Builds one Glide load step by step. The constructor starts a RequestBuilder for transcodeClass
 * from the manager, and load and apply update it. into starts the load from whichever settings
 * object is passed, so a clone can run while this request stays reusable.
 */
package requests;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

/** An image request: its context, the class it loads as, and Glide's request builder as its settings. */
public final class ImageRequest extends BaseRequestSettings {
    public final Context context;
    public final Class transcodeClass;

    public ImageRequest(ImageLoader loader, ImageRequestManager requestManager, Class transcodeClass, Context context) {
        this.context = context;
        this.transcodeClass = transcodeClass;
        options = requestManager.manager.as(transcodeClass);
    }

    /** Sets what to load, such as a resource id. */
    public ImageRequest load(Object model) {
        // The cast holds because options starts as a RequestBuilder, and Glide's option calls on a
        // RequestBuilder return RequestBuilders.
        options = ((RequestBuilder<?>) options).load(model);
        return this;
    }

    /** Applies the given settings over these. */
    public ImageRequest apply(BaseRequestOptions<?> settings) {
        options = options.apply(settings);
        return this;
    }

    /** Starts the load into target with settings, this request or a copy of it. */
    public void into(ImageViewTarget<?> target, BaseRequestSettings settings) {
        ((RequestBuilder) settings.options).into(target);
    }
}
