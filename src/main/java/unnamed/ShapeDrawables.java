package unnamed;

/**
 * The background builder under another name; see {@link ShapeDrawableBuilder}.
 */
public class ShapeDrawables extends ShapeDrawableBuilder {

    protected ShapeDrawables() {
    }
}
