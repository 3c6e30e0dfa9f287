/*
 * Binds the item_favorite layout: a LinearLayout root with an image, a favorite CheckBox, brand,
 * name and status texts, a price row, a MaterialButton with its ProgressBar, and two plain Views
 * named opacity and scrim. The inflate overloads create the tree from R.layout.item_favorite and
 * pass it to bind, which checks fourteen ids one after another and hands the found views to the
 * constructor. A returned binding therefore has all fifteen fields non-null; any gap ends in a
 * NullPointerException instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.R;

public final class ItemFavoriteBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView productImage;

  public final CheckBox favorite;

  public final TextView brandName;

  public final TextView productName;

  public final TextView productStatus;

  /**
   * This container is found by its own id, and the price TextViews are also looked up from
   * rootView, so bind does not depend on them sitting inside this container.
   */
  public final LinearLayout productPrices;

  public final TextView productCurrentPrice;

  public final TextView productBasePrice;

  public final TextView uvp;

  public final TextView productRetailPrice;

  public final MaterialButton addToBasketBtn;

  public final ProgressBar addToBasketProgress;

  /**
   * Typed only as View, so any widget class under R.id.opacity satisfies bind, and callers get no
   * narrower type without a cast.
   */
  public final View opacity;

  public final View scrim;

  public ItemFavoriteBinding(
      LinearLayout rootView,
      ImageView productImage,
      CheckBox favorite,
      TextView brandName,
      TextView productName,
      TextView productStatus,
      LinearLayout productPrices,
      TextView productCurrentPrice,
      TextView productBasePrice,
      TextView uvp,
      TextView productRetailPrice,
      MaterialButton addToBasketBtn,
      ProgressBar addToBasketProgress,
      View opacity,
      View scrim) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.favorite = favorite;
    this.brandName = brandName;
    this.productName = productName;
    this.productStatus = productStatus;
    this.productPrices = productPrices;
    this.productCurrentPrice = productCurrentPrice;
    this.productBasePrice = productBasePrice;
    this.uvp = uvp;
    this.productRetailPrice = productRetailPrice;
    this.addToBasketBtn = addToBasketBtn;
    this.addToBasketProgress = addToBasketProgress;
    this.opacity = opacity;
    this.scrim = scrim;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemFavoriteBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root's
    // own layout params are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static ItemFavoriteBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params at this point; adding it to parent is a separate step,
    // taken only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFavoriteBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // Example: if the tree has every view but productPrices, the first five lookups pass, id is
    // left at R.id.productPrices, and the break skips the remaining eight lookups and the
    // constructor, so the exception names productPrices even if later views are missing too.
    missingId: {
      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }
      id = R.id.favorite;
      CheckBox favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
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
      id = R.id.productStatus;
      TextView productStatus = ViewBindings.findChildViewById(rootView, id);
      if (productStatus == null) {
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
      id = R.id.addToBasketBtn;
      MaterialButton addToBasketBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToBasketBtn == null) {
        break missingId;
      }
      id = R.id.addToBasketProgress;
      ProgressBar addToBasketProgress = ViewBindings.findChildViewById(rootView, id);
      if (addToBasketProgress == null) {
        break missingId;
      }
      // opacity and scrim are checked like the typed views, so a missing plain View still aborts
      // the whole bind.
      id = R.id.opacity;
      View opacity = ViewBindings.findChildViewById(rootView, id);
      if (opacity == null) {
        break missingId;
      }
      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two TextViews here would
      // still compile but would bind the wrong views.
      return new ItemFavoriteBinding((LinearLayout) rootView, productImage, favorite, brandName, productName, productStatus, productPrices, productCurrentPrice, productBasePrice, uvp, productRetailPrice, addToBasketBtn, addToBasketProgress, opacity, scrim);
    }
    // getResourceName resolves the stored int through the root's Resources; an id unknown to those
    // resources would raise Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
