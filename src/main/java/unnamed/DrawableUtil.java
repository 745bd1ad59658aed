package unnamed;

/**
 * The background builder under another name; see {@link ShapeDrawableBuilder}.
 */
public class DrawableUtil extends ShapeDrawableBuilder {

    protected DrawableUtil() {
    }
}
