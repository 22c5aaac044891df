package threads;

import com.bumptech.glide.util.Util;

public final class ThreadChecks {
    /** Throws unless called on the main thread, where image loads must start. */
    public static void assertMainThread() {
        Util.assertMainThread();
    }
}
