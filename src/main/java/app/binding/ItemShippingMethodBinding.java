/*
 * Groups a ConstraintLayout root with a divider View, a RadioButton and a TextView for the
 * shipping method name; the constructor stores the four views it is given without checks, and
 * getRoot returns the root as a View.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemShippingMethodBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final RadioButton rbShippingMethod;

  public final TextView shippingMethodName;

  public ItemShippingMethodBinding(
      ConstraintLayout rootView,
      View divider,
      RadioButton rbShippingMethod,
      TextView shippingMethodName) {
    this.rootView = rootView;
    this.divider = divider;
    this.rbShippingMethod = rbShippingMethod;
    this.shippingMethodName = shippingMethodName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
