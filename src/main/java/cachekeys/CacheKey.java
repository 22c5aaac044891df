package cachekeys;

import com.bumptech.glide.load.Key;

/** A key of Glide's caches. */
public interface CacheKey extends Key {
}
