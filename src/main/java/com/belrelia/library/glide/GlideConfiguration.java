/*
 * Sets the image engine's builder to prefer ARGB_8888 decoding and to keep its disk cache under
 * the app's "image" cache directory, passing 104857600 (100 × 1024 × 1024) as the second argument.
 */
package com.belrelia.library.glide;

import android.content.Context;

import unnamed.BitmapDecodeFormat;
import unnamed.DiskCacheProvider;
import unnamed.ImageEngine;
import unnamed.ImageEngineBuilder;
import unnamed.ImageModule;
import unnamed.StorageUtil;

public class GlideConfiguration implements ImageModule {
    @Override
    public void applyOptions(Context context, ImageEngineBuilder builder) {
        //设置磁盘缓存路径
        builder.setDecodeFormat(BitmapDecodeFormat.PREFER_ARGB_8888).setDiskCache(
                new DiskCacheProvider(StorageUtil.getCacheDir(context, "image").getAbsolutePath(),
                        104857600));
    }

    /**
     * Left empty, so no components are registered with the engine.
     */
    @Override
    public void registerComponents(Context context, ImageEngine glide) {
    }
}
