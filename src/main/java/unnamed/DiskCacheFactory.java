package unnamed;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

/**
 * An image disk cache in the given folder, up to the given size in bytes.
 */
public class DiskCacheFactory extends DiskLruCacheFactory {

    public DiskCacheFactory(String folder, long maxBytes) {
        super(folder, maxBytes);
    }
}
