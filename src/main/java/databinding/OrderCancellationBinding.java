/*
 * Holds direct references to one screen's views: a coordinator root, two material buttons, two
 * recycler lists, a relative container, and the bindings of an included status view and toolbar.
 * The class does no view lookup of its own, so whoever builds it must already hold every view.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.StatusBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.button.MaterialButton;

public final class OrderCancellationBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialButton btnDeselect;

  public final MaterialButton buttonAction;

  public final RecyclerView recyclerViewProductItems;

  public final RelativeLayout rvContent;

  public final RecyclerView rvNonRequestableItems;

  public final StatusBinding stateLayout;

  public final ToolbarBinding toolbarLayout;

  /**
   * Stores each argument as given, with no null check, so a missing view only shows up when its
   * field is used.
   */
  public OrderCancellationBinding(
      CoordinatorLayout rootView,
      MaterialButton btnDeselect,
      MaterialButton buttonAction,
      RecyclerView recyclerViewProductItems,
      RelativeLayout rvContent,
      RecyclerView rvNonRequestableItems,
      StatusBinding stateLayout,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnDeselect = btnDeselect;
    this.buttonAction = buttonAction;
    this.recyclerViewProductItems = recyclerViewProductItems;
    this.rvContent = rvContent;
    this.rvNonRequestableItems = rvNonRequestableItems;
    this.stateLayout = stateLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the coordinator passed in as rootView, the top of the held views.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
