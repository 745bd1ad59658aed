/*
 * Contract for a bitmap source that decodes sub-regions at a sample size, reports image dimensions
 * and can be closed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface ImageDecoder {

    Bitmap decodeRegion(Rect rect, int sampleSize);

    Point getImageSize(Context context, Uri uri)
            throws Exception;

    void close();

    boolean isReady();

}
