package unnamed;

import android.graphics.Bitmap;

/**
 * A loaded picture as a bitmap.
 */
public class LoadedImage {

    private final Bitmap bitmap;

    public LoadedImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
