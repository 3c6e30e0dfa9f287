/*
 * Pairs a selection CheckBox with the nested card binding of one order item.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OrderItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CheckBox checkbox;

  public final OrderItemCardBinding orderItemCard;

  public OrderItemBinding(
      ConstraintLayout rootView,
      CheckBox checkbox,
      OrderItemCardBinding orderItemCard) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.orderItemCard = orderItemCard;
  }

  /**
   * Overrides getRoot with the narrower ConstraintLayout return type, so callers get the layout
   * without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
