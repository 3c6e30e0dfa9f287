/*
 * Keeps the categories screen's views in final fields: a LinearLayout root, bindings for the
 * toolbar and status includes, a SwipeRefreshLayout, a search text view, a RecyclerView of
 * promoted cards and an expandable list. It is built only through its constructor, from views
 * already found, and getRoot returns the LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.StatusBinding;
import app.binding.ToolbarBinding;
import com.zenlebex.ui.common.widgets.FixedExpandableListView;
import com.zenlebex.widget.B4FTextView;

public final class CategoriesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding toolbarLayout;

  public final SwipeRefreshLayout swipeRefreshContainer;

  public final B4FTextView textViewSearch;

  public final RecyclerView promotedProductCardsRecyclerView;

  public final FixedExpandableListView listViewVerticals;

  public final StatusBinding stateLayout;

  /**
   * The parameters come in a different order from the fields, starting with the list view, so
   * callers must pass their arguments in this order.
   */
  public CategoriesBinding(
      LinearLayout rootView,
      FixedExpandableListView listViewVerticals,
      RecyclerView promotedProductCardsRecyclerView,
      StatusBinding stateLayout,
      SwipeRefreshLayout swipeRefreshContainer,
      B4FTextView textViewSearch,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.textViewSearch = textViewSearch;
    this.promotedProductCardsRecyclerView = promotedProductCardsRecyclerView;
    this.listViewVerticals = listViewVerticals;
    this.stateLayout = stateLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
