/*
 * Caches SHA-256 hex digests of DigestSource objects in a 1000-entry LruCache, computing and
 * storing a digest on a miss.
 */
package unnamed;

import android.util.LruCache;

import java.security.MessageDigest;

public class DigestCache {

    public final LruCache<DigestSource, String> cache;

    public DigestCache() {
        cache = new LruCache<DigestSource, String>(1000); // max 1000 entries
    }

    public String digestOf(DigestSource source) {
        String digest;
        synchronized (cache) {
            digest = cache.get(source);
        }
        // The hash runs outside the lock, so two concurrent misses on one source may both compute
        // and put. Any exception returns null and caches nothing.
        if (digest == null) {
            try {
                final MessageDigest md = MessageDigest.getInstance("SHA-256");
                source.updateDigest(md);
                digest = HexUtils.toHex(md.digest());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            synchronized (cache) {
                cache.put(source, digest);
            }
        }
        return digest;
    }

}
