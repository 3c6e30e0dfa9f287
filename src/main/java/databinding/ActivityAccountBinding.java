/*
 * Holds the account screen's views in final fields: a root LinearLayout, five TextViews and a
 * nested toolbar binding. It is built only through its constructor, so a caller passes in views it
 * has already found, and getRoot hands back the LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;

public final class ActivityAccountBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView accountAddresses;

  public final TextView accountDelete;

  public final TextView accountLogout;

  public final TextView accountProfile;

  public final TextView accountVouchers;

  /**
   * This is a binding of an included toolbar layout, not a View; the toolbar's own views are
   * reached through it.
   */
  public final ToolbarBinding toolbarLayout;

  public ActivityAccountBinding(
      LinearLayout rootView,
      TextView accountAddresses,
      TextView accountDelete,
      TextView accountLogout,
      TextView accountProfile,
      TextView accountVouchers,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.accountAddresses = accountAddresses;
    this.accountDelete = accountDelete;
    this.accountLogout = accountLogout;
    this.accountProfile = accountProfile;
    this.accountVouchers = accountVouchers;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
