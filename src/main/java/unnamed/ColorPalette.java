/*
 * Holds one array of five colour resource ids and exposes it under many names; the class has only
 * static members and needs no instance.
 */
package unnamed;

import com.welritor.club.R;

/**
 * The placeholder colours that image slots show while their picture loads, cycled by position
 * so neighbouring slots differ. The callers' array names all hold these colours.
 */
public class ColorPalette {

    /**
     * Resource ids, not colour values; a caller cycling by position picks index position % 5, so
     * position 7 gets placeholder_color_3.
     */
    public static final int[] PLACEHOLDER_COLORS = {
            R.color.placeholder_color_1,
            R.color.placeholder_color_2,
            R.color.placeholder_color_3,
            R.color.placeholder_color_4,
            R.color.placeholder_color_5
    };

    /**
     * Each alias points at the same array object, so writing an element through any name changes
     * what every name reads.
     */
    public static final int[] colors = PLACEHOLDER_COLORS;
    public static final int[] COLORS = PLACEHOLDER_COLORS;
    public static final int[] placeholders = PLACEHOLDER_COLORS;
    public static final int[] PLACEHOLDERS = PLACEHOLDER_COLORS;
    public static final int[] placeholderColors = PLACEHOLDER_COLORS;
    public static final int[] defaultImages = PLACEHOLDER_COLORS;
    public static final int[] RAND_COLORS = PLACEHOLDER_COLORS;
    public static final int[] imageColors = PLACEHOLDER_COLORS;
    public static final int[] logoColors = PLACEHOLDER_COLORS;
    public static final int[] iconColors = PLACEHOLDER_COLORS;
    public static final int[] LOGO_PLACEHOLDERS = PLACEHOLDER_COLORS;
    public static final int[] BACKGROUND_COLORS = PLACEHOLDER_COLORS;
    public static final int[] defaultColors = PLACEHOLDER_COLORS;
    public static final int[] coverColors = PLACEHOLDER_COLORS;

    protected ColorPalette() {
    }
}
