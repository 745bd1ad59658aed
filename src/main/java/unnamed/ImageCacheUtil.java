/*
 * Finds the on-disk cache file for an image URL by rebuilding its cache key from the URL and a
 * blank signature, digesting it, and looking it up in a disk cache under the app cache directory.
 * A separate method clears the in-memory image cache.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * 缓存清理
 */
public class ImageCacheUtil {

    /**
     * 采用Glide侵入方式获取缓存文件
     */
    public static File getCachedImageFile(Context context, String url) {
        try {
            SourceCacheKey downloadKey = new SourceCacheKey(new ImageUrlKey(url), BlankSignature.obtain());
            DigestCache mTransformedEncoder = new DigestCache();
            String transFormedKey = mTransformedEncoder.digestOf(downloadKey);
            ImageDiskCache imageDiskLruCache = ImageDiskCache.open(new File(context.getCacheDir(), "image_manager_disk_cache"), 1, 1, 262144000);
            // The finally block closes the cache whether or not an entry is found.
            try {
                ImageDiskCache.CachedEntry cached = imageDiskLruCache.get(transFormedKey);
                if (cached != null) {
                    return cached.getFile(0);
                }
            } finally {
                imageDiskLruCache.close();
            }
        } catch (Exception e) {
            // Any exception, including one raised while opening the cache, gives null, just as a
            // missing entry does.
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public static void clearImageCache(Activity activity) {
        ImageLoader.get(activity.getApplicationContext()).clearMemory();
    }
}
