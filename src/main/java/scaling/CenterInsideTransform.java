package scaling;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

/** Glide's CenterInside transformation. */
public final class CenterInsideTransform extends CenterInside {
}
