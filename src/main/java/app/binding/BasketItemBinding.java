/*
 * Holds typed references to the views of one basket row so row code can fill them without repeated
 * id lookups. inflate turns the basket_item_view layout into a view tree and passes its root to
 * bind. bind finds seven child views by id and hands them, with the root, to the constructor.
 * Every field is final and set once, so a binding stays tied to the view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.R;

/**
 * Binds one row of the local basket list; rlBasketItem is the root itself.
 */
public final class BasketItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout rlBasketItem;

  public final ImageView basketProductImage;

  public final TextView basketProductBrand;

  public final TextView basketProductName;

  public final TextView basketProductSize;

  public final TextView basketProductPrice;

  public final MaterialButton basketProductQuantity;

  public final ImageView basketProductDelete;

  /**
   * Stores each argument as given, with no checks; bind is the path that tests every child for
   * null before calling this.
   */
  public BasketItemBinding(
      RelativeLayout rootView,
      RelativeLayout rlBasketItem,
      ImageView basketProductImage,
      TextView basketProductBrand,
      TextView basketProductName,
      TextView basketProductSize,
      TextView basketProductPrice,
      MaterialButton basketProductQuantity,
      ImageView basketProductDelete) {
    this.rootView = rootView;
    this.rlBasketItem = rlBasketItem;
    this.basketProductImage = basketProductImage;
    this.basketProductBrand = basketProductBrand;
    this.basketProductName = basketProductName;
    this.basketProductSize = basketProductSize;
    this.basketProductPrice = basketProductPrice;
    this.basketProductQuantity = basketProductQuantity;
    this.basketProductDelete = basketProductDelete;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static BasketItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BasketItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while never attaching here lets the parent supply layout params for the root,
    // and the returned view stays the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.basket_item_view, parent, false);
    // An attachToParent of true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BasketItemBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // Each break leaves this labelled block with id still naming the view that was not found,
    // skipping the return below.
    missingId: {
      id = R.id.basketProductImage;
      ImageView basketProductImage = ViewBindings.findChildViewById(rootView, id);
      if (basketProductImage == null) {
        break missingId;
      }
      id = R.id.basketProductBrand;
      TextView basketProductBrand = ViewBindings.findChildViewById(rootView, id);
      if (basketProductBrand == null) {
        break missingId;
      }
      id = R.id.basketProductName;
      TextView basketProductName = ViewBindings.findChildViewById(rootView, id);
      if (basketProductName == null) {
        break missingId;
      }
      id = R.id.basketProductSize;
      TextView basketProductSize = ViewBindings.findChildViewById(rootView, id);
      if (basketProductSize == null) {
        break missingId;
      }
      id = R.id.basketProductPrice;
      TextView basketProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (basketProductPrice == null) {
        break missingId;
      }
      id = R.id.basketProductQuantity;
      MaterialButton basketProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (basketProductQuantity == null) {
        break missingId;
      }
      id = R.id.basketProductDelete;
      ImageView basketProductDelete = ViewBindings.findChildViewById(rootView, id);
      if (basketProductDelete == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout for both the rootView and rlBasketItem slots; a root of
      // any other type throws ClassCastException here, after all seven lookups have succeeded.
      return new BasketItemBinding((RelativeLayout) rootView, (RelativeLayout) rootView, basketProductImage, basketProductBrand, basketProductName, basketProductSize, basketProductPrice, basketProductQuantity, basketProductDelete);
    }
    // For example, if basketProductName is absent, id still holds R.id.basketProductName, and the
    // message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
