/*
 * Converts a decoded Bitmap resource into the bytes of its compressed image, using the format and
 * quality given at construction (JPEG at 100 by default).
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceConverter<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    /**
     * Passed to Bitmap.compress, which takes 0 to 100 and ignores it for lossless formats such as
     * PNG.
     */
    public final int quality;

    public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    @Override
    public DecodedResource<byte[]> transcode(DecodedResource<Bitmap> resource,
            LoadOptions options) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Bitmap bitmap = resource.get();
        bitmap.compress(compressFormat, quality, bos);
        // The source resource is recycled once its pixels are compressed, so the caller must not
        // use it after transcode returns.
        resource.recycle();
        
        return new ByteArrayResource(bos.toByteArray());
    }
}
