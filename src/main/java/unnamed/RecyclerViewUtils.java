/*
 * Helpers that set padding and margins on a view and give RecyclerView items fixed offsets in
 * pixels. Every spacing method, whatever its name, ends in the six-argument addSpacing, and each
 * call adds a new ItemDecoration. Calling these twice on the same list therefore stacks two
 * decorations, and RecyclerView adds their offsets together.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Paddings, margins and item spacing of lists, in screen pixels.
 */
public class RecyclerViewUtils {

    protected RecyclerViewUtils() {
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public static void setListPadding(View view, int left, int top, int right, int bottom) {
        setPadding(view, left, top, right, bottom);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only layout params that carry margins are changed. A view with no params or plain
        // LayoutParams is left untouched without notice.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            // Setting the params back makes the view lay out again with the new margins.
            view.setLayoutParams(lp);
        }
    }

    /** Gives every item the same offsets on its four sides. */
    public static void addSpacing(RecyclerView list, int left, int top, int right, int bottom) {
        // Skips no items.
        addSpacing(list, left, top, right, bottom, 0, false);
    }

    /**
     * Gives every item the same offsets; the first skip items (headers) get none. The flag
     * is taken from the callers and changes nothing here.
     */
    public static void addSpacing(RecyclerView list, int left, int top, int right, int bottom,
            int skip, boolean lastToo) {
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                // With skip 2, positions 0 and 1 keep zero offsets and position 2 onward gets the
                // four values. A view being removed reports -1, which is below any skip of 0 or
                // more, so it gets no offset.
                int position = parent.getChildAdapterPosition(view);
                if (position < skip) return;
                // Every item gets the same offsets, so neighbouring gaps add up: with top 8 and
                // bottom 8, two rows end up 16 px apart.
                outRect.set(left, top, right, bottom);
            }
        });
    }

    /**
     * Skips no items and passes lastToo through.
     */
    public static void addSpacingDecoration(RecyclerView list, int left, int top, int right,
            int bottom, boolean lastToo) {
        addSpacing(list, left, top, right, bottom, 0, lastToo);
    }

    public static void addItemSpacing(RecyclerView list, int left, int top, int right, int bottom) {
        addSpacing(list, left, top, right, bottom);
    }

    /**
     * Only this overload and the six-argument addSpacing accept a header count to skip.
     */
    public static void addItemSpacing(RecyclerView list, int left, int top, int right, int bottom,
            int skip, boolean lastToo) {
        addSpacing(list, left, top, right, bottom, skip, lastToo);
    }

    public static void setSpacing(RecyclerView list, int left, int top, int right, int bottom) {
        addSpacing(list, left, top, right, bottom);
    }

    public static void setItemSpacing(RecyclerView list, int left, int top, int right, int bottom) {
        addSpacing(list, left, top, right, bottom);
    }

    public static void applySpacing(RecyclerView list, int left, int top, int right, int bottom) {
        addSpacing(list, left, top, right, bottom);
    }

    public static void setItemSpace(RecyclerView list, int left, int top, int right, int bottom) {
        addSpacing(list, left, top, right, bottom);
    }

    public static void setItemOffsets(RecyclerView list, int left, int top, int right, int bottom) {
        addSpacing(list, left, top, right, bottom);
    }
}
