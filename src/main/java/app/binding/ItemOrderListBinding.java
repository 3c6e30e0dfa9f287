/*
 * Binds the item_order_list layout: a MaterialCardView root around a LinearLayout, three TextViews
 * for id, date and amount, a RecyclerView, a MaterialButton and an ImageView. Callers either
 * inflate, which builds the tree from R.layout.item_order_list and calls bind, or pass an existing
 * tree to bind directly. bind resolves seven ids in field order and builds the binding only when
 * all seven are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.R;

public final class ItemOrderListBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final LinearLayout orderContent;

  public final TextView orderId;

  public final TextView orderDate;

  public final TextView orderAmount;

  /**
   * A RecyclerView inside each card; this binding only holds the reference, and nothing here gives
   * it an adapter or a layout manager.
   */
  public final RecyclerView orderCampaign;

  public final MaterialButton btnPayment;

  public final ImageView orderBadge;

  public ItemOrderListBinding(
      MaterialCardView rootView,
      LinearLayout orderContent,
      TextView orderId,
      TextView orderDate,
      TextView orderAmount,
      RecyclerView orderCampaign,
      MaterialButton btnPayment,
      ImageView orderBadge) {
    this.rootView = rootView;
    this.orderContent = orderContent;
    this.orderId = orderId;
    this.orderDate = orderDate;
    this.orderAmount = orderAmount;
    this.orderCampaign = orderCampaign;
    this.btnPayment = btnPayment;
    this.orderBadge = orderBadge;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemOrderListBinding inflate(LayoutInflater inflater) {
    // Inflates detached: with a null parent the card gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static ItemOrderListBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so the add to parent below stays under the caller's
    // control; attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOrderListBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // Example: a tree lacking btnPayment passes the first five lookups, stops with id equal to
    // R.id.btnPayment, and never checks orderBadge.
    missingId: {
      id = R.id.orderContent;
      LinearLayout orderContent = ViewBindings.findChildViewById(rootView, id);
      if (orderContent == null) {
        break missingId;
      }
      id = R.id.orderId;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }
      id = R.id.orderDate;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }
      id = R.id.orderAmount;
      TextView orderAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderAmount == null) {
        break missingId;
      }
      id = R.id.orderCampaign;
      RecyclerView orderCampaign = ViewBindings.findChildViewById(rootView, id);
      if (orderCampaign == null) {
        break missingId;
      }
      id = R.id.btnPayment;
      MaterialButton btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }
      id = R.id.orderBadge;
      ImageView orderBadge = ViewBindings.findChildViewById(rootView, id);
      if (orderBadge == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so a tree with another root type throws
      // ClassCastException after all seven lookups have succeeded.
      return new ItemOrderListBinding((MaterialCardView) rootView, orderContent, orderId, orderDate, orderAmount, orderCampaign, btnPayment, orderBadge);
    }
    // The failing id is resolved to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
