/*
 * Holds the views of an order summary card: order number and date, a copy button, pay, cancel and
 * return buttons, and a Space. The constructor stores every reference as passed, and getRoot
 * returns the MaterialCardView root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class OrderSummaryBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final ImageButton btnCopyOrder;

  public final MaterialButton orderCancelButton;

  public final AppCompatTextView orderDate;

  public final AppCompatTextView orderNumber;

  public final MaterialButton orderPayButton;

  public final MaterialButton orderReturnButton;

  /**
   * Space draws nothing; holding it as a field lets its visibility or size be changed from code.
   */
  public final Space space;

  public OrderSummaryBinding(
      MaterialCardView rootView,
      ImageButton btnCopyOrder,
      MaterialButton orderCancelButton,
      AppCompatTextView orderDate,
      AppCompatTextView orderNumber,
      MaterialButton orderPayButton,
      MaterialButton orderReturnButton,
      Space space) {
    this.rootView = rootView;
    this.btnCopyOrder = btnCopyOrder;
    this.orderCancelButton = orderCancelButton;
    this.orderDate = orderDate;
    this.orderNumber = orderNumber;
    this.orderPayButton = orderPayButton;
    this.orderReturnButton = orderReturnButton;
    this.space = space;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
