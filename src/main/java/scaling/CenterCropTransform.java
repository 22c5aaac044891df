package scaling;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Glide's CenterCrop transformation. */
public final class CenterCropTransform extends CenterCrop {
}
