package unnamed;

/**
 * List paddings under another name; see {@link RecyclerViewUtils}.
 */
public class ViewPaddingUtil extends RecyclerViewUtils {

    protected ViewPaddingUtil() {
    }
}
