/*
 * Holds the rows of a notifications screen as nested bindings: switch rows for basket and
 * campaigns, title-and-description rows for campaigns without a switch and for optimization, and
 * the toolbar. Callers reach each row's views through that row's binding, and getRoot returns the
 * outer LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

public final class NotificationsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SwitchOptionBinding notificationsBasket;

  /**
   * The campaigns entry exists in two forms, this one without a switch and
   * notificationsCampaignsWithSwitch with one. The constructor sets both fields.
   */
  public final LinearLayoutTitleDescriptionBinding notificationsCampaignsNoSwitch;

  public final SwitchOptionBinding notificationsCampaignsWithSwitch;

  public final LinearLayoutTitleDescriptionBinding notificationsOptimize;

  public final ToolbarBinding toolbarLayout;

  public NotificationsBinding(
      LinearLayout rootView,
      SwitchOptionBinding notificationsBasket,
      LinearLayoutTitleDescriptionBinding notificationsCampaignsNoSwitch,
      SwitchOptionBinding notificationsCampaignsWithSwitch,
      LinearLayoutTitleDescriptionBinding notificationsOptimize,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.notificationsBasket = notificationsBasket;
    this.notificationsCampaignsNoSwitch = notificationsCampaignsNoSwitch;
    this.notificationsCampaignsWithSwitch = notificationsCampaignsWithSwitch;
    this.notificationsOptimize = notificationsOptimize;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
