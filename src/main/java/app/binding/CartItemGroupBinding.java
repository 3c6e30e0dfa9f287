/*
 * Inflates a cart group row against a RecyclerView parent without attaching it, and binds its
 * single delivery date TextView.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlebex.R;

public final class CartItemGroupBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView deliveryDate;

  public CartItemGroupBinding(LinearLayout rootView, TextView deliveryDate) {
    this.rootView = rootView;
    this.deliveryDate = deliveryDate;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Only one child is required. If txt_campaign_delivery_date is absent, the block is left and the
   * exception names that ID. Otherwise the root is cast to LinearLayout and returned with the date
   * view.
   */
  public static CartItemGroupBinding inflate(LayoutInflater inflater,
      RecyclerView parent) {
    View root = inflater.inflate(R.layout.cart_item_group_view, parent, false);

    int id;
    missingId: {
      id = R.id.txt_campaign_delivery_date;
      TextView deliveryDate = (TextView) ViewBindings.findChildViewById(root, id);
      if (deliveryDate == null) {
        break missingId;
      }

      return new CartItemGroupBinding((LinearLayout) root, deliveryDate);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
