/*
 * A Glide cache key built from uiMode and the version key. equals, hashCode and the disk key all
 * use both parts, so two keys match exactly when both parts match.
 */
package signatures;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** A cache key of the night bits of uiMode and the app-version key, so light and dark are cached apart. */
public final class UiModeSignature implements Key {
    public final int uiMode;
    public final Key versionKey;

    public UiModeSignature(int uiMode, Key versionKey) {
        this.uiMode = uiMode;
        this.versionKey = versionKey;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        versionKey.updateDiskCacheKey(messageDigest);
        // Four big-endian bytes of uiMode follow the version key's bytes; for example, 0x20 adds
        // 00 00 00 20.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UiModeSignature && uiMode == ((UiModeSignature) o).uiMode
                && versionKey.equals(((UiModeSignature) o).versionKey);
    }

    @Override
    public int hashCode() {
        // For example, a version hash h and uiMode 0x10 give 31*h + 16.
        return 31 * versionKey.hashCode() + uiMode;
    }
}
