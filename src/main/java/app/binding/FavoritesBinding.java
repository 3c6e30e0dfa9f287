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

  public final TwoConstraintLayoutBinding favoritesOpenBinding;

  public final RecyclerView recyclerViewFavorites;

  public final StatusBinding statusBinding;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ToolbarBinding toolbarBinding;

  public FavoritesBinding(
      LinearLayout rootView,
      AppBarLayout appBarLayout,
      TwoConstraintLayoutBinding favoritesOpenBinding,
      RecyclerView recyclerViewFavorites,
      StatusBinding statusBinding,
      SwipeRefreshLayout swipeRefreshLayout,
      ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.favoritesOpenBinding = favoritesOpenBinding;
    this.recyclerViewFavorites = recyclerViewFavorites;
    this.statusBinding = statusBinding;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
