/*
 * Holds the views of one list row under a RelativeLayout root: a card with product image, brand,
 * name, size, price and availability hint, plus a checkbox and a move button. The image and the
 * price each come twice, once as an edit-mode variant. The binding stores both, and the code that
 * fills the row decides which of each pair shows. getRoot returns the RelativeLayout, not the
 * card.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class RestoreBasketItemViewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final MaterialCardView basketItem;

  public final CheckBox basketItemRestoreCheckbox;

  public final MaterialButton moveToBasket;

  public final TextView productAvailabilityHint;

  public final TextView productBrand;

  public final ImageView productImage;

  /**
   * Kept apart from productImage, so setting an image on one view leaves the other as it was.
   */
  public final ImageView productImageEditMode;

  public final TextView productName;

  public final TextView productPrice;

  public final TextView productPriceEditMode;

  public final TextView productSize;

  /**
   * All references are stored exactly as passed, with no check for null.
   */
  public RestoreBasketItemViewBinding(
      RelativeLayout rootView,
      MaterialCardView basketItem,
      CheckBox basketItemRestoreCheckbox,
      MaterialButton moveToBasket,
      TextView productAvailabilityHint,
      TextView productBrand,
      ImageView productImage,
      ImageView productImageEditMode,
      TextView productName,
      TextView productPrice,
      TextView productPriceEditMode,
      TextView productSize) {
    this.rootView = rootView;
    this.basketItem = basketItem;
    this.basketItemRestoreCheckbox = basketItemRestoreCheckbox;
    this.moveToBasket = moveToBasket;
    this.productAvailabilityHint = productAvailabilityHint;
    this.productBrand = productBrand;
    this.productImage = productImage;
    this.productImageEditMode = productImageEditMode;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productPriceEditMode = productPriceEditMode;
    this.productSize = productSize;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
