package unnamed;

/**
 * The design-width layout scaler under another name; see {@link LayoutUtils}.
 */
public class ScreenAdapter extends LayoutUtils {

    protected ScreenAdapter() {
    }
}
