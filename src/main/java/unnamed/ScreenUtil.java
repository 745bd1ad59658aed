package unnamed;

/**
 * The design-width layout scaler under another name; see {@link LayoutUtils}.
 */
public class ScreenUtil extends LayoutUtils {

    protected ScreenUtil() {
    }

    public static int scalePx(int designPx) {
        return scale(designPx);
    }

    public static float scaleDp(float designPx) {
        return scaleFloat(designPx);
    }
}
