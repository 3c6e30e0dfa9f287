/*
 * Holds references to a screen's coordinator root, a tab strip, a view pager, and the bindings of
 * an included status view and toolbar. It does no lookup itself and relies on the caller to supply
 * every view.
 */
package databinding;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import app.binding.StatusBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.tabs.TabLayout;

public final class OrderDetailsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final StatusBinding stateLayout;

  public final TabLayout tabLayout;

  public final ToolbarBinding toolbarLayout;

  public final ViewPager viewPager;

  /**
   * Arguments are stored unchanged and unchecked.
   */
  public OrderDetailsBinding(
      CoordinatorLayout rootView,
      StatusBinding stateLayout,
      TabLayout tabLayout,
      ToolbarBinding toolbarLayout,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  /**
   * Gives back the coordinator passed in as rootView.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
