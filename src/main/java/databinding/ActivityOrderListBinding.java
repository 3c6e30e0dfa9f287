/*
 * Keeps the order-list screen's views in final fields: a LinearLayout root, a RecyclerView, a
 * SwipeRefreshLayout, and two nested bindings for the status and toolbar includes. It is built
 * only through its constructor, from views already found, and getRoot returns the LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.StatusBinding;
import app.binding.ToolbarBinding;

public final class ActivityOrderListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final StatusBinding stateLayout;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ToolbarBinding toolbarLayout;

  public ActivityOrderListBinding(
      LinearLayout rootView,
      RecyclerView recyclerView,
      StatusBinding stateLayout,
      SwipeRefreshLayout swipeRefreshLayout,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
