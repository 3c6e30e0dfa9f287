/*
 * Binds one product tile. inflate builds it from the item_product layout, and bind resolves its
 * ten required child views: image, favorite button, status, brand, name, the productPrices layout,
 * and current, base, uvp and retail price texts. bind returns only when every view is found;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;
import com.zenlebex.ui.components.favorites.button.FavoriteView;

public final class ProductItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView productImage;

  /**
   * The lookup result is assigned to the FavoriteView type, so a view with this id of another
   * class throws ClassCastException in bind.
   */
  public final FavoriteView btnFavorite;

  public final TextView productStatus;

  public final TextView brandName;

  public final TextView productName;

  public final LinearLayout productPrices;

  public final TextView productCurrentPrice;

  public final TextView productBasePrice;

  public final TextView uvp;

  public final TextView productRetailPrice;

  public ProductItemBinding(
      LinearLayout rootView,
      ImageView productImage,
      FavoriteView btnFavorite,
      TextView productStatus,
      TextView brandName,
      TextView productName,
      LinearLayout productPrices,
      TextView productCurrentPrice,
      TextView productBasePrice,
      TextView uvp,
      TextView productRetailPrice) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.btnFavorite = btnFavorite;
    this.productStatus = productStatus;
    this.brandName = brandName;
    this.productName = productName;
    this.productPrices = productPrices;
    this.productCurrentPrice = productCurrentPrice;
    this.productBasePrice = productBasePrice;
    this.uvp = uvp;
    this.productRetailPrice = productRetailPrice;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no layout parameters from a
   * parent.
   */
  public static ProductItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, because with attaching the inflater would return the parent
    // and bind would run on the wrong view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductItemBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed, and
    // the order below decides which one is reported when several are missing.
    missingId: {
      id = R.id.productImage;
      // findChildViewById searches the views beneath rootView, not rootView itself.
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }
      id = R.id.btnFavorite;
      FavoriteView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }
      id = R.id.productStatus;
      TextView productStatus = ViewBindings.findChildViewById(rootView, id);
      if (productStatus == null) {
        break missingId;
      }
      id = R.id.brandName;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }
      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }
      id = R.id.productPrices;
      LinearLayout productPrices = ViewBindings.findChildViewById(rootView, id);
      if (productPrices == null) {
        break missingId;
      }
      id = R.id.productCurrentPrice;
      TextView productCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (productCurrentPrice == null) {
        break missingId;
      }
      id = R.id.productBasePrice;
      TextView productBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (productBasePrice == null) {
        break missingId;
      }
      id = R.id.uvp;
      TextView uvp = ViewBindings.findChildViewById(rootView, id);
      if (uvp == null) {
        break missingId;
      }
      id = R.id.productRetailPrice;
      TextView productRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (productRetailPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top view must be one; the ten child
      // views are passed in field order.
      return new ProductItemBinding((LinearLayout) rootView, productImage, btnFavorite, productStatus, brandName, productName, productPrices, productCurrentPrice, productBasePrice, uvp, productRetailPrice);
    }
    // Example: a layout with productImage and btnFavorite but no productStatus stops at the third
    // check, and the message names the productStatus resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
