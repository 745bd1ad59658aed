/*
 * Combines two digest sources into one cache key: the digest gets sourceKey's bytes first, then
 * signature's, and equality and hashing use both parts.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * Generates a combined {@link unnamed.DigestSource} based on the given signature and original
 * id.
 */
public class DataCacheKey implements DigestSource {

    public final DigestSource signature;
    public final DigestSource sourceKey;

    public DataCacheKey(DigestSource sourceKey, DigestSource signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey( MessageDigest digest) {
        // Order matters, because swapping the two calls feeds the digest a different sequence and
        // yields a different key.
        sourceKey.updateDiskCacheKey(digest);
        signature.updateDiskCacheKey(digest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the sourceKey hash plus the signature hash; e.g. 2 and 5 give 67.
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }
}
