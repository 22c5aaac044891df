package signatures;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cachekeys.CacheKey;

/** A cache key of the night bits of uiMode and the app-version key, so light and dark are cached apart. */
public final class UiModeSignature implements CacheKey {
    public final int uiMode;
    public final CacheKey versionKey;

    public UiModeSignature(int uiMode, CacheKey versionKey) {
        this.uiMode = uiMode;
        this.versionKey = versionKey;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        versionKey.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UiModeSignature && uiMode == ((UiModeSignature) o).uiMode
                && versionKey.equals(((UiModeSignature) o).versionKey);
    }

    @Override
    public int hashCode() {
        return 31 * versionKey.hashCode() + uiMode;
    }
}
