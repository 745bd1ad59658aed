package unnamed;

/**
 * OnPageChangeListener under the name the gift detail uses: only the callbacks it needs.
 */
public interface PageChangeAdapter extends OnPageChangeListener {
}
