package unnamed;

import com.bumptech.glide.load.DecodeFormat;

/**
 * The bitmap formats images may be decoded to.
 */
public class BitmapDecodeFormat {

    /** 4 bytes a pixel: full colour and alpha. */
    public static final DecodeFormat PREFER_ARGB_8888 = DecodeFormat.PREFER_ARGB_8888;
    /** 2 bytes a pixel, no alpha. */
    public static final DecodeFormat PREFER_RGB_565 = DecodeFormat.PREFER_RGB_565;

    protected BitmapDecodeFormat() {
    }
}
