package app.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

public final class CampaignTabsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final WelcomeAuthBinding loginRegistrationBinding;

  public final ImageButton openGameButton;

  public final StatusBinding stateBinding;

  public final TabLayout tabs;

  public final ToolbarBinding toolbarBinding;

  public final ViewPager viewPager;

  public CampaignTabsBinding(
      CoordinatorLayout rootView,
      WelcomeAuthBinding loginRegistrationBinding,
      ImageButton openGameButton,
      StatusBinding stateBinding,
      TabLayout tabs,
      ToolbarBinding toolbarBinding,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.loginRegistrationBinding = loginRegistrationBinding;
    this.openGameButton = openGameButton;
    this.stateBinding = stateBinding;
    this.tabs = tabs;
    this.toolbarBinding = toolbarBinding;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
