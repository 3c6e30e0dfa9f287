/*
 * Inflates one cart row against a RecyclerView parent and keeps its root plus seven child views in
 * final fields. inflate resolves the children one at a time and throws on the first one that is
 * absent, so a binding returned by inflate never holds a null view.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlebex.R;

public final class CartItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView brandName;

  public final ImageView productImage;

  public final TextView productName;

  public final TextView productPrice;

  public final TextView productQuantity;

  public final TextView productSize;

  public final View sectionDivider;

  public CartItemBinding(LinearLayout rootView, TextView brandName,
      ImageView productImage, TextView productName,
      TextView productPrice, TextView productQuantity,
      TextView productSize, View sectionDivider) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productQuantity = productQuantity;
    this.productSize = productSize;
    this.sectionDivider = sectionDivider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout parameters while attachToRoot is false, so the row is not added to
   * the parent here.
   */
  public static CartItemBinding inflate(LayoutInflater inflater,
      RecyclerView parent) {
    View root = inflater.inflate(R.layout.cart_item_view, parent, false);

    // id is reassigned before each lookup. When a check breaks out of the labeled block, id still
    // holds the ID that failed.
    int id;
    missingId: {
      id = R.id.brandName;
      TextView brandName = (TextView) ViewBindings.findChildViewById(root, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = (TextView) ViewBindings.findChildViewById(root, id);
      if (productName == null) {
        break missingId;
      }

      // The price view is looked up under productPriceName, not productPrice.
      id = R.id.productPriceName;
      TextView productPrice = (TextView) ViewBindings.findChildViewById(root, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productQuantity;
      TextView productQuantity = (TextView) ViewBindings.findChildViewById(root, id);
      if (productQuantity == null) {
        break missingId;
      }

      id = R.id.productSize;
      TextView productSize = (TextView) ViewBindings.findChildViewById(root, id);
      if (productSize == null) {
        break missingId;
      }

      id = R.id.sectionDivider;
      View sectionDivider = ViewBindings.findChildViewById(root, id);
      if (sectionDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. A root of another type
      // throws ClassCastException here.
      return new CartItemBinding((LinearLayout) root, brandName, productImage, productName,
          productPrice, productQuantity, productSize, sectionDivider);
    }
    // Example: if productSize is absent, the five earlier checks pass and id holds
    // R.id.productSize. getResourceName then turns it into the full resource name shown in the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
