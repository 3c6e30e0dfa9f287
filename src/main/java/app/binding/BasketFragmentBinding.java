/*
 * Holds the basket screen's CoordinatorLayout root, its expandable cart list, and nested bindings
 * for the summary and status areas, each set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ExpandableListView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class BasketFragmentBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final BasketSummaryBinding basketSummaryLayout;

  public final ExpandableListView cartList;

  public final StatusBinding stateLayout;

  public BasketFragmentBinding(
      CoordinatorLayout rootView,
      BasketSummaryBinding basketSummaryLayout,
      ExpandableListView cartList,
      StatusBinding stateLayout) {
    this.rootView = rootView;
    this.basketSummaryLayout = basketSummaryLayout;
    this.cartList = cartList;
    this.stateLayout = stateLayout;
  }

  /**
   * Returns the CoordinatorLayout root typed as a plain View.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
