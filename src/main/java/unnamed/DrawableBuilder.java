package unnamed;

/**
 * The background builder under another name; see {@link ShapeDrawableBuilder}.
 */
public class DrawableBuilder extends ShapeDrawableBuilder {

    protected DrawableBuilder() {
    }
}
