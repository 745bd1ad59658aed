package unnamed;

/**
 * Says whether the rows of a list may be reordered by a long-press drag now.
 */
public interface DragCallback {
    boolean isDragEnabled();
}
