/*
 * Wraps the process-wide Glide instance, and get makes a new wrapper on every call. forActivity
 * ties Glide's request manager to the activity, so its loads pause and clear with that activity's
 * lifecycle.
 */
package requests;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/** The image loader: Glide, which also hands out the request managers (requestManagers). */
public final class ImageLoader {
    public final Glide glide;
    public final ImageLoader requestManagers = this;

    private ImageLoader(Glide glide) {
        this.glide = glide;
    }

    public static ImageLoader get(Context context) {
        return new ImageLoader(Glide.get(context));
    }

    /** The request manager bound to the activity's lifecycle. */
    public ImageRequestManager forActivity(FragmentActivity activity) {
        return new ImageRequestManager(this, Glide.with(activity), activity);
    }
}
