/*
 * Builds a RecyclerView item decoration that reserves a strip of the given height under each row
 * except the last and fills it with one colour. The Builder collects the colour and size, build()
 * makes a Divider, and attachTo adds it to a list. getItemOffsets and onDraw both ask isLast, so
 * the space reserved and the strip painted stay in step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a divider between the rows of a list: its colour and height (px); build().attachTo(list)
 * adds it.
 */
public class DividerBuilder {

    public static Builder create(Context context) {
        return new Builder();
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        /**
         * Defaults to 0, which as an ARGB colour int is fully transparent, so a divider built
         * without a colour reserves space but paints nothing visible.
         */
        public int color;
        /**
         * Height of the gap in pixels.
         */
        public int size = 1;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder color(int color) {
            return setColor(color);
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder height(int size) {
            return setSize(size);
        }

        public Divider build() {
            return new Divider(color, size);
        }
    }

    /** Draws the divider below each row but the last. */
    public static class Divider extends RecyclerView.ItemDecoration {
        public final Paint paint = new Paint();
        public final int size;

        public Divider(int color, int size) {
            this.size = size;
            paint.setColor(color);
        }

        public void attachTo(RecyclerView list) {
            list.addItemDecoration(this);
        }

        /**
         * A row counts as last when its adapter position reaches itemCount - 1; with 5 items,
         * position 4 is last. Without an adapter every row counts as last, so no space is reserved
         * and nothing is drawn.
         */
        public boolean isLast(View view, RecyclerView parent) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            return adapter == null || parent.getChildAdapterPosition(view) >= adapter.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            outRect.set(0, 0, 0, isLast(view, parent) ? 0 : size);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!isLast(child, parent)) {
                    // Fills the space that getItemOffsets reserved, from the child's bottom edge
                    // downward and across the child's width.
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
                }
            }
        }
    }
}
