package unnamed;

/**
 * The placeholder colours under another name; see {@link ColorPalette}.
 */
public class PlaceholderRes extends ColorPalette {

    protected PlaceholderRes() {
    }
}
