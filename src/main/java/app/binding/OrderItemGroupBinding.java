/*
 * Holds a delivery period label and an inner container LinearLayout for an order item group. The
 * container is a separate view from the root LinearLayout that getRoot returns, so views added to
 * it stay inside it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class OrderItemGroupBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout container;

  public final AppCompatTextView deliveryPeriod;

  public OrderItemGroupBinding(
      LinearLayout rootView,
      LinearLayout container,
      AppCompatTextView deliveryPeriod) {
    this.rootView = rootView;
    this.container = container;
    this.deliveryPeriod = deliveryPeriod;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
