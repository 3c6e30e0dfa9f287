/*
 * Holds an error TextView and the included toolbar binding of a payment-abort screen with a
 * CoordinatorLayout root. The toolbar's own views are reached through toolbarLayout, and getRoot
 * returns the coordinator.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class PaymentAbortBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final TextView textViewError;

  public final ToolbarBinding toolbarLayout;

  public PaymentAbortBinding(
      CoordinatorLayout rootView,
      TextView textViewError,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.textViewError = textViewError;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
