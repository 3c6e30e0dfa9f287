/*
 * Holds the settings layout's three TextViews, diagnoseUse, newsletter and notifications, and a
 * nested ToolbarBinding. All are set once in the constructor.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;

public final class SettingsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView diagnoseUse;

  public final TextView newsletter;

  public final TextView notifications;

  /**
   * Reach the toolbar's own views through this nested binding.
   */
  public final ToolbarBinding toolbarBinding;

  public SettingsBinding(
      LinearLayout rootView,
      TextView diagnoseUse,
      TextView newsletter,
      TextView notifications,
      ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.diagnoseUse = diagnoseUse;
    this.newsletter = newsletter;
    this.notifications = notifications;
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * Returns the LinearLayout root.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
