package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

public final class NotificationsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SwitchOptionBinding basket;

  public final LinearLayoutTitleDescriptionBinding campaignsNoSwitch;

  public final SwitchOptionBinding campaignsWithSwitch;

  public final LinearLayoutTitleDescriptionBinding optimize;

  public final ToolbarBinding toolbarLayout;

  public NotificationsBinding(
      LinearLayout rootView,
      SwitchOptionBinding basket,
      LinearLayoutTitleDescriptionBinding campaignsNoSwitch,
      SwitchOptionBinding campaignsWithSwitch,
      LinearLayoutTitleDescriptionBinding optimize,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.basket = basket;
    this.campaignsNoSwitch = campaignsNoSwitch;
    this.campaignsWithSwitch = campaignsWithSwitch;
    this.optimize = optimize;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
