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

  public final StatusBinding stateBinding;

  public final TabLayout tabLayout;

  public final ToolbarBinding toolbarBinding;

  public final ViewPager viewPager;

  public OrderDetailsBinding(
      CoordinatorLayout rootView,
      StatusBinding stateBinding,
      TabLayout tabLayout,
      ToolbarBinding toolbarBinding,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.stateBinding = stateBinding;
    this.tabLayout = tabLayout;
    this.toolbarBinding = toolbarBinding;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
