/*
 * Decodes a Bitmap from a ParcelFileDescriptor by handing both the handles check and the decode,
 * with target width, height and options, straight to the BitmapSampler given at construction.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFileDescriptorBitmapDecoder implements SourceDecoder<ParcelFileDescriptor, Bitmap> {

    public final BitmapSampler decoder;

    public ParcelFileDescriptorBitmapDecoder(BitmapSampler decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean handles(ParcelFileDescriptor source, LoadOptions options) {
        return decoder.handles(source);
    }

    @Override
    public DecodedResource<Bitmap> decode(ParcelFileDescriptor source, int width, int height,
            LoadOptions options) throws IOException {
        return decoder.decode(source, width, height, options);
    }
}
