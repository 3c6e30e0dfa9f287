/*
 * Holds direct references to the views of one shipping-option row (a radio button, a title and
 * hint text, and a divider) so callers can reach them without searching the view tree. The
 * constructor only stores what it is given, and getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemShippingOptionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final RadioButton rbSelection;

  public final TextView shippingOptionHint;

  public final TextView shippingOptionTitle;

  public ItemShippingOptionBinding(
      ConstraintLayout rootView,
      View divider,
      RadioButton rbSelection,
      TextView shippingOptionHint,
      TextView shippingOptionTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.rbSelection = rbSelection;
    this.shippingOptionHint = shippingOptionHint;
    this.shippingOptionTitle = shippingOptionTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
