package unnamed;

/**
 * OnPageChangeListener under the name the tag page uses: only the callbacks it needs.
 */
public interface PageSelectedListener extends OnPageChangeListener {
}
