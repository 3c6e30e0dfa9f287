/*
 * Gathers the views of a tabbed campaign screen under a CoordinatorLayout root: a TabLayout, a
 * ViewPager and a game button, along with three nested bindings for the welcome, status and
 * toolbar layouts.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

public final class CampaignTabsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Nested entries are bindings rather than views, so their own fields reach into the included
   * layouts.
   */
  public final WelcomeAuthBinding loginRegistrationLayout;

  public final ImageButton openGameButton;

  public final StatusBinding stateLayout;

  public final TabLayout tabs;

  public final ToolbarBinding toolbarLayout;

  public final ViewPager viewPager;

  public CampaignTabsBinding(
      CoordinatorLayout rootView,
      WelcomeAuthBinding loginRegistrationLayout,
      ImageButton openGameButton,
      StatusBinding stateLayout,
      TabLayout tabs,
      ToolbarBinding toolbarLayout,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.loginRegistrationLayout = loginRegistrationLayout;
    this.openGameButton = openGameButton;
    this.stateLayout = stateLayout;
    this.tabs = tabs;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
