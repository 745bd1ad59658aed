package unnamed;

/**
 * An adapter whose rows DragHelper moves: moveItem for each step of the drag, refreshData once
 * the row is dropped.
 */
public interface ItemMoveCallback {
    void moveItem(int fromPosition, int toPosition);

    void refreshData();
}
