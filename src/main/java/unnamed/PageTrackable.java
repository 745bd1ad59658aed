package unnamed;

/**
 * A page that is tracked by its own page id and the tag of the page it was opened from.
 */
public interface PageTrackable {
    String getReferTag();

    String getPageId();
}
