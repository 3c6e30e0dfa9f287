/*
 * Holds references to a screen with a coordinator root, one recycler list, a linear layout named
 * searchScreenWelcomeMessage, and the bindings of an included status view and search toolbar. The
 * caller must supply every view, since this class looks nothing up.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.SearchToolbarBinding;
import app.binding.StatusBinding;

public final class SearchActivityBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView recyclerView;

  public final LinearLayout searchScreenWelcomeMessage;

  public final StatusBinding stateLayout;

  public final SearchToolbarBinding toolbarLayout;

  /**
   * Here toolbarLayout is a SearchToolbarBinding, not the ToolbarBinding used by the other
   * screens.
   */
  public SearchActivityBinding(
      CoordinatorLayout rootView,
      RecyclerView recyclerView,
      LinearLayout searchScreenWelcomeMessage,
      StatusBinding stateLayout,
      SearchToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchScreenWelcomeMessage = searchScreenWelcomeMessage;
    this.stateLayout = stateLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
