/*
 * Loads a Bitmap for a Uri; implementations may throw any Exception.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface BitmapLoader {
    Bitmap load(final Context context, final Uri uri) throws Exception;
}
