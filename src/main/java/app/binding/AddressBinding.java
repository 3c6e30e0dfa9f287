/*
 * Wraps an address layout, holding its root LinearLayout, a kind TextView and a nested
 * AddressCardBinding. bind finds each child in turn and throws on the first one that is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlebex.R;

public final class AddressBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView kind;

  public final AddressCardBinding card;

  /**
   * Same AddressCardBinding object as card, kept under a second name.
   */
  public final AddressCardBinding cartAddressCard;

  public AddressBinding(LinearLayout rootView, TextView kind,
      AddressCardBinding card) {
    this.rootView = rootView;
    this.kind = kind;
    this.card = card;
    this.cartAddressCard = card;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up addressKind and then cartAddressCard. On the first null the labeled block is left
   * with id still holding that lookup's ID, so the exception names it. For example, a missing card
   * gives a message ending in the cartAddressCard resource name.
   */
  public static AddressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.addressKind;
      TextView kind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (kind == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout. This can only happen once
      // kind has been found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.cartAddressCard;
      View cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }
      AddressCardBinding card = AddressCardBinding.bind(cart);

      return new AddressBinding(root, kind, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
