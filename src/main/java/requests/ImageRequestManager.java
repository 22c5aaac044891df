/*
 * Plain holder that ties Glide's RequestManager to its loader and context; ImageRequest reads
 * manager to start its builders.
 */
package requests;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/** A request manager: the loader, Glide's manager and the context its requests load in. */
public final class ImageRequestManager {
    public final ImageLoader loader;
    public final RequestManager manager;
    public final Context context;

    public ImageRequestManager(ImageLoader loader, RequestManager manager, Context context) {
        this.loader = loader;
        this.manager = manager;
        this.context = context;
    }
}
