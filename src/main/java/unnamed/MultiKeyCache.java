package unnamed;

import java.util.Queue;

/**
 * Caches values under a key object combined with a width and a height.
 * Lookup keys are pooled and reused.
 *
 * @param <A> An arbitrary class to use as a key. Should fulfill the equals/hashcode contracts.
 * @param <B> The type of resource that will be stored by the cache.
 */
public class MultiKeyCache<A, B> {
    public final LruCache2<CacheKey<A>, B> cache;
    /**
     * @param size The size limit of the underlying cache.
     */
    public MultiKeyCache(long size) {
        // Evicted keys go back to the pool for reuse by later lookups.
        this.cache = new LruCache2<CacheKey<A>, B>(size) {
            @Override
            public void onItemEvicted(CacheKey<A> key, B item) {
                key.recycle();
            }
        };
    }

    /**
     * Returns a previously stored resource that was saved using the same width, height, and key
     * or null if no such resource exists.
     *
     * @param key    An arbitrary {@link Object} class that will be used along with width
     *               and height to differentiate a cached resource from another.
     * @param width  The desired width of the cached resource.
     * @param height The desired height of the cached resource.
     */
    public B get(A key, int width, int height) {
        // The pooled lookup key is returned right after the get, since the cache does not keep it.
        CacheKey<A> cacheKey = CacheKey.obtain(key, width, height);
        B result = cache.get(cacheKey);
        cacheKey.recycle();
        return result;
    }

    /**
     * Add a new resource to the cache.
     *
     * @param key    An arbitrary {@link Object} class that will be used along with width
     *               and height to differentiate a cached resource from another.
     * @param width  The desired width of the cached resource.
     * @param height The desired height of the cached resource.
     */
    public void put(A key, int width, int height, B value) {
        // Not recycled here. The cache keeps this key until eviction, when onItemEvicted returns
        // it to the pool.
        CacheKey<A> cacheKey = CacheKey.obtain(key, width, height);
        cache.put(cacheKey, value);
    }

    public static final class CacheKey<A> {

        /**
         * Shared by every cache. All access is guarded by synchronizing on the queue itself.
         */
        public static final Queue<CacheKey<?>> pool = HexUtils.createQueue(0);

        @SuppressWarnings("unchecked")
        public static <A> CacheKey<A> obtain(A key, int width, int height) {
            CacheKey<A> local;
            synchronized (pool) {
                local = (CacheKey<A>) pool.poll();
            }
            // Empty pool, so allocate a fresh key.
            if (local == null) {
                local = new CacheKey<>();
            }
            local.init(key, width, height);
            return local;
        }
        public int width;
        public int height;
        public A key;

        public final void init(A key, int width, int height) {
            this.key = key;
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            // Keys compare by width, height and key value. The key must not be null, as equals and
            // hashCode dereference it.
            if (o instanceof CacheKey) {

                CacheKey other = (CacheKey) o;
                return  width == other.width
                        && height == other.height
                        && key.equals(other.key);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For example, height 2, width 3 and key hash 5 give (2*31+3)*31+5 = 2020.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + key.hashCode();
            return result;
        }

        public void recycle() {
            // After recycling, the next obtain may reinitialize this key, so it must not be used
            // afterwards.
            synchronized (pool) {
                pool.offer(this);
            }
        }
    }
}
