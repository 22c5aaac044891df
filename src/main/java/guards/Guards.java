package guards;

import com.bumptech.glide.util.Preconditions;

public final class Guards {
    /** Throws NullPointerException for null. */
    public static <T> T requireNonNull(T value) {
        return Preconditions.checkNotNull(value);
    }
}
