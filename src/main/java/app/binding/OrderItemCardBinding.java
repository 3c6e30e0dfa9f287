/*
 * Holds the views of one order item card: status texts, an item id in a B4FTextView, a return
 * reason, and a nested SnippetCardBinding for product details. The MaterialCardView is the root
 * returned by getRoot, and the constructor stores the references without checking them.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.widget.B4FTextView;

public final class OrderItemCardBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final AppCompatTextView cancelPendingStatus;

  public final B4FTextView orderItemId;

  public final AppCompatTextView orderItemReturnReason;

  public final AppCompatTextView productStatus;

  /**
   * Nested binding; reach the product detail views through its own fields.
   */
  public final SnippetCardBinding snippetCardProductDetails;

  public OrderItemCardBinding(
      MaterialCardView rootView,
      AppCompatTextView cancelPendingStatus,
      B4FTextView orderItemId,
      AppCompatTextView orderItemReturnReason,
      AppCompatTextView productStatus,
      SnippetCardBinding snippetCardProductDetails) {
    this.rootView = rootView;
    this.cancelPendingStatus = cancelPendingStatus;
    this.orderItemId = orderItemId;
    this.orderItemReturnReason = orderItemReturnReason;
    this.productStatus = productStatus;
    this.snippetCardProductDetails = snippetCardProductDetails;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
