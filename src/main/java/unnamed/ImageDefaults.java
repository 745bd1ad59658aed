package unnamed;

/**
 * The placeholder colours under another name; see {@link ColorPalette}.
 */
public class ImageDefaults extends ColorPalette {

    public static final int[] LOAD_OPTIONS = PLACEHOLDER_COLORS;

    protected ImageDefaults() {
    }
}
