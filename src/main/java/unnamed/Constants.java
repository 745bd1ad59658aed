package unnamed;

/**
 * The placeholder colours under another name; see {@link ColorPalette}.
 */
public class Constants extends ColorPalette {

    protected Constants() {
    }
}
