package scaling;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

/** Glide's FitCenter transformation. */
public final class FitCenterTransform extends FitCenter {
}
