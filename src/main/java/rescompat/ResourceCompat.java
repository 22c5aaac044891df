package rescompat;

import androidx.core.content.ContextCompat;

/** ContextCompat's resource statics under the name the screens call. */
public final class ResourceCompat extends ContextCompat {
}
