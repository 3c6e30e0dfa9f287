/*
 * Pairs a FrameLayout root with nested status and toolbar bindings for a checkout screen; it binds
 * no views of its own beyond the root, and all three references come through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckoutBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final StatusBinding stateLayout;

  public final ToolbarBinding toolbarLayout;

  public CheckoutBinding(
      FrameLayout rootView,
      StatusBinding stateLayout,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
