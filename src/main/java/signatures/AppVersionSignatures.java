package signatures;

import java.util.concurrent.ConcurrentHashMap;

import cachekeys.CacheKey;

public final class AppVersionSignatures {
    /** The app-version key of each package name, one for the whole process. */
    public static final ConcurrentHashMap<String, CacheKey> CACHE = new ConcurrentHashMap<>();
}
