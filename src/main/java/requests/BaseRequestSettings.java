/*
 * Wraps a Glide options object and mirrors in flags what has been set, so callers can test bits
 * with isFlagSet without asking Glide. clone gives a copy whose options change separately.
 */
package requests;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/** Settings of an image load, kept as Glide's options and read by the screens through flags, transformationAllowed and scaleOnly. */
public abstract class BaseRequestSettings implements Cloneable {
    /** Which settings were given; 2048: a transformation is already set. */
    public int flags;
    /** Whether a transformation may be added for the view's scale type. */
    public boolean transformationAllowed = true;
    /** Whether the transformation only scales. */
    public boolean scaleOnly;
    public BaseRequestOptions<?> options;

    public static boolean isFlagSet(int flags, int flag) {
        // For example, isFlagSet(flags, 2048) is true after optionalTransform, which ors 2048 in.
        return (flags & flag) != 0;
    }

    /** Downsamples with strategy and applies transform where the image type allows it. */
    public final BaseRequestSettings optionalTransform(DownsampleStrategy strategy, Transformation<Bitmap> transform) {
        // The result is stored back because Glide's option methods may return another object than
        // the one called.
        options = options.downsample(strategy).optionalTransform(transform);
        flags |= 2048;
        return this;
    }

    @Override
    public BaseRequestSettings clone() {
        try {
            BaseRequestSettings copy = (BaseRequestSettings) super.clone();
            // super.clone() copies only field values, so the options are cloned too; otherwise
            // both copies would change one Glide options object.
            copy.options = options.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
