/*
 * Spaces RecyclerView grid items evenly while giving the leading header views zero offsets.
 */
package app.basket3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

	public final int spanCount;
	public final int spacing;
	public final boolean includeEdge;
	public final int headerCount;

	public GridSpacingItemDecoration(int spanCount, int spacing) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = true;
		// The two-argument constructor always includes outer edges and treats exactly one item as
		// a header.
		this.headerCount = 1;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State rvState) {
		int pos = parent.getChildAdapterPosition(view);
		// Shifting by the header count makes the first grid item column 0; the header, and a view
		// with no adapter position (-1), become negative.
		pos = pos - headerCount;
		if (pos >= 0) {
			int column = pos % spanCount; // item column

			if (includeEdge) {
				// Splits spacing so every gap comes out equal: with spacing 12 and 3 columns,
				// column 0 gets 12/4, column 1 gets 8/8 and column 2 gets 4/12.
				outRect.left = spacing - column * spacing / spanCount;
				outRect.right = (column + 1) * spacing / spanCount;

				if (pos < spanCount) {
					outRect.top = spacing;
				}
				outRect.bottom = 0;
			} else {
				outRect.left = column * spacing / spanCount;
				outRect.right = spacing - (column + 1) * spacing / spanCount;
				if (pos >= spanCount) {
					outRect.top = spacing;
				}
			}
		} else {
			outRect.left = 0;
			outRect.right = 0;
			outRect.top = 0;
			outRect.bottom = 0;
		}
	}
}
