/*
 * Keeps the campaign fragment's views in final fields: a CoordinatorLayout root, a reset button,
 * an error LinearLayout, a second CoordinatorLayout for the main content, the campaigns
 * RecyclerView and a SwipeRefreshLayout. It is built only through its constructor, from views
 * already found, and getRoot returns the root CoordinatorLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentCampaignBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final Button buttonReset;

  public final LinearLayout errorView;

  public final CoordinatorLayout mainContent;

  public final RecyclerView recyclerViewCampaigns;

  public final SwipeRefreshLayout swipeRefreshContainer;

  public FragmentCampaignBinding(
      CoordinatorLayout rootView,
      Button buttonReset,
      LinearLayout errorView,
      CoordinatorLayout mainContent,
      RecyclerView recyclerViewCampaigns,
      SwipeRefreshLayout swipeRefreshContainer) {
    this.rootView = rootView;
    this.buttonReset = buttonReset;
    this.errorView = errorView;
    this.mainContent = mainContent;
    this.recyclerViewCampaigns = recyclerViewCampaigns;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
