/*
 * Sets up the image loader at startup. Decoded bitmaps default to ARGB_8888, and the disk cache
 * lives in the app's "image" directory and is capped at 100 * 1024 * 1024 = 104,857,600 bytes (100
 * MiB).
 */
package com.welritor.club.config;

import android.content.Context;

import unnamed.BitmapDecodeFormat;
import unnamed.ComponentRegistry;
import unnamed.DiskCacheFactory;
import unnamed.FileDirectory;
import unnamed.ImageLoader;
import unnamed.ImageLoaderBuilder;
import unnamed.ImageLoaderModule;
import unnamed.ImageRequestOptions;

public class GlideConfiguration extends ImageLoaderModule {

    @Override
    public void applyOptions(Context context, ImageLoaderBuilder builder) {
        // The directory is looked up on each applyOptions call and handed to the cache factory as
        // an absolute path string.
        String downloadDirectoryPath = FileDirectory.getDirectory(context, "image").getAbsolutePath();

        builder.setDefaultRequestOptions(new ImageRequestOptions().format(BitmapDecodeFormat.PREFER_ARGB_8888));
        builder.setDiskCache(new DiskCacheFactory(downloadDirectoryPath, 100 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, ImageLoader imageLoader, ComponentRegistry registry) {
        super.registerComponents(context, imageLoader, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Reports manifest parsing as disabled, so the loader takes its setup from this module.
        return false;
    }

}
