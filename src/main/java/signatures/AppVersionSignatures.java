/*
 * One process-wide concurrent map from package name to Glide key; HomeTest finds an entry in it
 * after Home starts.
 */
package signatures;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;

public final class AppVersionSignatures {
    /** The app-version key of each package name, one for the whole process. */
    public static final ConcurrentHashMap<String, Key> CACHE = new ConcurrentHashMap<>();
}
