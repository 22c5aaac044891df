package checks;

import androidx.core.util.Preconditions;

public final class NullChecks {
    /** Throws NullPointerException for null. */
    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }
}
