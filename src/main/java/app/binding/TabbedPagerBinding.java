/*
 * Holds a CoordinatorLayout root with a progress bar, a tab layout, a nested ToolbarBinding and a
 * ViewPager. Each is exposed under two field names that point to the same object. There is no bind
 * or inflate method, so all five values come from the constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ProgressBar progress;

  public final ProgressBar progressView;

  public final TabLayout tabs;

  public final TabLayout tabLayout;

  /**
   * Same ToolbarBinding instance as toolbarLayout; the toolbar view itself is reached through it.
   */
  public final ToolbarBinding toolbar;

  public final ToolbarBinding toolbarLayout;

  public final ViewPager pager;

  public final ViewPager viewPager;

  public TabbedPagerBinding(CoordinatorLayout rootView, ProgressBar progress,
      TabLayout tabs, ToolbarBinding toolbar, ViewPager pager) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressView = progress;
    this.tabs = tabs;
    this.tabLayout = tabs;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbar;
    this.pager = pager;
    this.viewPager = pager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
