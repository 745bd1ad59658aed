/*
 * Gives grid items in a RecyclerView even spacing, using the item's adapter position to find its
 * column and row. With includeEdge, the outer edges also get the full spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	public int spanCount; //列数
	public int spacing; //间距，px为单位
	public boolean includeEdge;//是否需要边距

	public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int column = position % spanCount;
		if (includeEdge) {
			// Example with spanCount 3 and spacing 30: columns get left/right 30/10, 20/20 and
			// 10/30, so every gap and edge totals 30. Without edges, they get 0/20, 10/10 and
			// 20/0.
			outRect.left = spacing - column * spacing / spanCount;
			outRect.right = (column + 1) * spacing / spanCount;
			if (position < spanCount) { // top edge
				outRect.top = spacing;
			}
			outRect.bottom = spacing; // item bottom
		} else {
			outRect.left = column * spacing / spanCount;
			outRect.right = spacing - (column + 1) * spacing / spanCount;
			if (position >= spanCount) {
				outRect.top = spacing; // item top
			}
		}
	}
}
