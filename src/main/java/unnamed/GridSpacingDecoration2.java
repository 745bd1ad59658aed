package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {

	public int spanCount;
	public int spacing;
	public boolean includeEdge;

	public GridSpacingDecoration2(int spanCount, int spacing,
			boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view); //item position
		int column = position % spanCount; //item column

		if (includeEdge) {
			// With spanCount 3 and spacing 30, left/right per column are 30/10, 20/20 and 10/30,
			// so every gap and both edges are 30. Integer division rounds when spacing is not a
			// multiple of spanCount.
			outRect.left = spacing - column * spacing / spanCount; //spacing - column * ((1f / spanCount) * spacing)
			outRect.right = (column + 1) * spacing / spanCount; //(column + 1) * ((1f / spanCount) * spacing)

			if (position < spanCount) { //top edge
				outRect.top = spacing;
			}
			outRect.bottom = spacing; //item bottom
		} else {
			// With the same 3 and 30: 0/20, 10/10 and 20/0, giving 30 between columns and nothing
			// at the edges.
			outRect.left = column * spacing / spanCount; //column * ((1f / spanCount) * spacing)
			outRect.right = spacing - (column + 1) * spacing / spanCount; //spacing - (column + 1) * ((1f /    spanCount) * spacing)
			if (position >= spanCount) {
				outRect.top = spacing; //item top
			}
		}
	}
}
