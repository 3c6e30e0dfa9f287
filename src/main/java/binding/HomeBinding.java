/*
 * Holds the home layout's views: the root RelativeLayout, the bottom navigation and the
 * FrameLayout container. All are set once in the constructor.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class HomeBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final BottomNavigationView bottomNavigation;

  public final FrameLayout container;

  public HomeBinding(
      RelativeLayout rootView,
      BottomNavigationView bottomNavigation,
      FrameLayout container) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
  }

  /**
   * Returns rootView, the view handed to setContentView or returned from onCreateView.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
