package resapi;

import androidx.core.content.ContextCompat;

/** ContextCompat's resource statics under the name the screens call. */
public final class ColorApi extends ContextCompat {
}
