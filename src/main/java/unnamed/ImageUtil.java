package unnamed;

/**
 * The picture loads under another name; see {@link ImageLoader3}.
 */
public class ImageUtil extends ImageLoader3 {

    protected ImageUtil() {
    }
}
