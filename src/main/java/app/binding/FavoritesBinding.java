/*
 * Holds a favorites screen under a LinearLayout root: an app bar, a swipe refresh layout and a
 * favorites RecyclerView. It also keeps nested bindings for an open-favorites layout, a status
 * layout and the toolbar.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public final class FavoritesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  /**
   * A TwoConstraintLayoutBinding, so its own views are reached through that binding's fields.
   */
  public final TwoConstraintLayoutBinding layoutFavoritesOpen;

  /**
   * Taken apart from rootView even though both are LinearLayouts; getRoot returns only rootView.
   */
  public final LinearLayout mainContent;

  public final RecyclerView recyclerViewFavorites;

  public final StatusBinding stateLayout;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ToolbarBinding toolbarLayout;

  public FavoritesBinding(
      LinearLayout rootView,
      AppBarLayout appBarLayout,
      TwoConstraintLayoutBinding layoutFavoritesOpen,
      LinearLayout mainContent,
      RecyclerView recyclerViewFavorites,
      StatusBinding stateLayout,
      SwipeRefreshLayout swipeRefreshLayout,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.layoutFavoritesOpen = layoutFavoritesOpen;
    this.mainContent = mainContent;
    this.recyclerViewFavorites = recyclerViewFavorites;
    this.stateLayout = stateLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
