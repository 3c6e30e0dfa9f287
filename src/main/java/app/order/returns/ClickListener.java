/*
 * Click listener that reads OrderDetailsReturnsFragment.VIEW_TYPE whenever a view is clicked.
 */
package app.order.returns;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

	@Override public final void onClick(View v) {
		int i = OrderDetailsReturnsFragment.VIEW_TYPE;
	}
}
