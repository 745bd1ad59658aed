/*
 * Declares ways to load an image into an ImageView, each taking a context, a default resource id,
 * the image as a Drawable or a resource id, and a Uri; implementations decide how these combine.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader2 {

    void loadImageDrawable(Context context,
                           int defaultResId, Drawable drawable,
                           ImageView imageView,
                           Uri uri);

    /**
     * Resource-id twin of loadImageDrawable.
     */
    void loadImageRes(Context context,
                      int defaultResId, int resId,
                      ImageView imageView,
                      Uri uri);

    void loadPlaceholder(Context context,
                         int defaultResId, Drawable drawable,
                         ImageView imageView,
                         Uri uri);

    void loadPlaceholderRes(Context context,
                            int defaultResId, int resId,
                            ImageView imageView,
                            Uri uri);
}
