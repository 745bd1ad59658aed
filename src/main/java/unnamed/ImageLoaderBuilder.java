/*
 * Forwards settings straight to the wrapped GlideBuilder, which ImageLoaderModule.applyOptions
 * hands in; nothing is stored here.
 */
package unnamed;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * The image loader's settings while it is being built; wraps Glide's builder.
 */
public class ImageLoaderBuilder {

    private final GlideBuilder builder;

    public ImageLoaderBuilder(GlideBuilder builder) {
        this.builder = builder;
    }

    /**
     * Returns this so settings chain, as in setDefaultRequestOptions(o).setDiskCache(f).
     */
    public ImageLoaderBuilder setDefaultRequestOptions(RequestOptions options) {
        builder.setDefaultRequestOptions(options);
        return this;
    }

    public ImageLoaderBuilder setDiskCache(DiskCacheFactory diskCache) {
        builder.setDiskCache(diskCache);
        return this;
    }
}
