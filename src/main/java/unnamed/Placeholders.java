package unnamed;

/**
 * The placeholder colours under another name; see {@link ColorPalette}.
 */
public class Placeholders extends ColorPalette {

    public static final int[] values = PLACEHOLDER_COLORS;
    public static final int[] RES_IDS = PLACEHOLDER_COLORS;

    protected Placeholders() {
    }
}
