package unnamed;

/**
 * The design-width layout scaler under another name; see {@link LayoutUtils}.
 */
public class LayoutScaler extends LayoutUtils {

    protected LayoutScaler() {
    }
}
