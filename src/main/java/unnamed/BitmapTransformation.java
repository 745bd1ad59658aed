package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base for bitmap transforms. It rejects invalid output sizes, then replaces an Integer.MIN_VALUE
 * width or height with the source bitmap's own dimension and calls transformBitmap with a pool
 * from ImageLoader. A newly produced bitmap is wrapped in a pooled resource.
 */
public abstract class BitmapTransformation implements Transformation2<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth,
                                            int outHeight) {
        if (!HexUtils.isValidSize(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight
                    + " less than or equal to zero and not " + "Target.SIZE_ORIGINAL");
        }
        BitmapPool bitmapPool = ImageLoader.get(context).getBitmapPool();
        Bitmap bitmap = resource.get();
        int targetWidth = outWidth == Integer.MIN_VALUE ? bitmap.getWidth() : outWidth;
        int targetHeight = outHeight == Integer.MIN_VALUE ? bitmap.getHeight() : outHeight;
        Bitmap transformed = transformBitmap(bitmapPool, bitmap, targetWidth, targetHeight);
        final Resource<Bitmap> result;
        // When the subclass returns the input bitmap itself, the original resource is passed back
        // rather than wrapped a second time.
        if (bitmap.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResourceFactory.create(transformed, bitmapPool);
        }
        return result;
    }

    public abstract Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform, int outWidth,
                                           int outHeight);

}
