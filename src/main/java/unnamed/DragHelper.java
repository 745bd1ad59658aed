/*
 * Attaches an ItemTouchHelper that drags rows by long press, never swipes, and hands each move to
 * the adapter when the adapter is an ItemMoveCallback. The drag directions follow the layout
 * manager, and the adapter's refreshData runs once a drag ends.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a list be reordered by long-press drag while the DragCallback allows it. The
 * list's adapter, an ItemMoveCallback, moves the rows.
 */
public class DragHelper {

    public final DragCallback dragCallback;
    /**
     * Set by attach; each call builds a new helper, and this field keeps the latest one.
     */
    public ItemTouchHelper touchHelper;

    public DragHelper(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    public void attach(RecyclerView recyclerView) {
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                // ItemTouchHelper asks this when a long press may start a drag, so the callback
                // can switch dragging on and off at any time; without a callback, dragging is
                // always allowed.
                return dragCallback == null || dragCallback.isDragEnabled();
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                int drag;
                // Checked before LinearLayoutManager because GridLayoutManager extends it;
                // otherwise a grid would get only vertical moves.
                if (manager instanceof GridLayoutManager) {
                    drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
                    drag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    // Vertical linear lists and any other layout manager move rows up and down
                    // only.
                    drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(drag, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from,
                                  @NonNull RecyclerView.ViewHolder to) {
                if (rv.getAdapter() instanceof ItemMoveCallback) {
                    ((ItemMoveCallback) rv.getAdapter()).moveItem(from.getAdapterPosition(), to.getAdapterPosition());
                    return true;
                }
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
                super.clearView(rv, holder);
                if (rv.getAdapter() instanceof ItemMoveCallback) {
                    ((ItemMoveCallback) rv.getAdapter()).refreshData();
                }
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        attach(recyclerView);
    }
}
