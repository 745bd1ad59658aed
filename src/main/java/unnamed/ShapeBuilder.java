package unnamed;

/**
 * The background builder under another name; see {@link ShapeDrawableBuilder}.
 */
public class ShapeBuilder extends ShapeDrawableBuilder {

    protected ShapeBuilder() {
    }
}
