/*
 * Binds the item_recommended_product layout: a LinearLayout root with a Space, a product info
 * LinearLayout, an image, a FavoriteView, five TextViews for status, brand, name and two prices, a
 * second LinearLayout and two more TextViews. The inflate overloads build the tree from
 * R.layout.item_recommended_product and pass it to bind, which resolves twelve ids in field order
 * and only then calls the constructor. A missing view stops bind with a NullPointerException
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;
import com.zenlebex.ui.components.favorites.button.FavoriteView;

public final class ItemRecommendedProductBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A Space is required too: bind fails if the layout lacks R.id.firstItemMargin, even though the
   * view shows no content.
   */
  public final Space firstItemMargin;

  public final LinearLayout productInfo;

  public final ImageView productImage;

  /**
   * The lookup is generic, so a view of another class under R.id.btnFavorite fails at the
   * assignment in bind with ClassCastException rather than the NullPointerException used for
   * absent views; the same holds for every typed field.
   */
  public final FavoriteView btnFavorite;

  public final TextView productStatus;

  public final TextView productBrandName;

  public final TextView productName;

  public final TextView productCurrentPrice;

  public final TextView productBasePrice;

  /**
   * productRetailPrices, plural, is this LinearLayout, while productRetailPrice, singular, is a
   * TextView; they are distinct ids and bind requires both.
   */
  public final LinearLayout productRetailPrices;

  public final TextView uvp;

  public final TextView productRetailPrice;

  public ItemRecommendedProductBinding(
      LinearLayout rootView,
      Space firstItemMargin,
      LinearLayout productInfo,
      ImageView productImage,
      FavoriteView btnFavorite,
      TextView productStatus,
      TextView productBrandName,
      TextView productName,
      TextView productCurrentPrice,
      TextView productBasePrice,
      LinearLayout productRetailPrices,
      TextView uvp,
      TextView productRetailPrice) {
    this.rootView = rootView;
    this.firstItemMargin = firstItemMargin;
    this.productInfo = productInfo;
    this.productImage = productImage;
    this.btnFavorite = btnFavorite;
    this.productStatus = productStatus;
    this.productBrandName = productBrandName;
    this.productName = productName;
    this.productCurrentPrice = productCurrentPrice;
    this.productBasePrice = productBasePrice;
    this.productRetailPrices = productRetailPrices;
    this.uvp = uvp;
    this.productRetailPrice = productRetailPrice;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemRecommendedProductBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container at this point.
    return inflate(inflater, null, false);
  }

  public static ItemRecommendedProductBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it after inflation and
    // only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_recommended_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRecommendedProductBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // Example: a tree missing productName passes the first six lookups, breaks with id at
    // R.id.productName, and leaves the five later lookups unchecked, so the message names
    // productName.
    missingId: {
      id = R.id.firstItemMargin;
      Space firstItemMargin = ViewBindings.findChildViewById(rootView, id);
      if (firstItemMargin == null) {
        break missingId;
      }
      id = R.id.productInfo;
      LinearLayout productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }
      id = R.id.productImage;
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
      id = R.id.productBrandName;
      TextView productBrandName = ViewBindings.findChildViewById(rootView, id);
      if (productBrandName == null) {
        break missingId;
      }
      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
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
      id = R.id.productRetailPrices;
      LinearLayout productRetailPrices = ViewBindings.findChildViewById(rootView, id);
      if (productRetailPrices == null) {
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

      // Nine of these arguments are TextViews or LinearLayouts of matching types, so the order
      // must track the constructor's parameters exactly; a swap would compile and bind the wrong
      // views.
      return new ItemRecommendedProductBinding((LinearLayout) rootView, firstItemMargin, productInfo, productImage, btnFavorite, productStatus, productBrandName, productName, productCurrentPrice, productBasePrice, productRetailPrices, uvp, productRetailPrice);
    }
    // The failing id is resolved back to a resource name through the root's Resources for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
