package scaling;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** How an image is downsampled for each scale type of the view it loads into. */
public final class ScaleStrategy {
    public static final DownsampleStrategy CROP = DownsampleStrategy.CENTER_OUTSIDE;
    public static final DownsampleStrategy INSIDE = DownsampleStrategy.CENTER_INSIDE;
    public static final DownsampleStrategy FIT = DownsampleStrategy.FIT_CENTER;
}
