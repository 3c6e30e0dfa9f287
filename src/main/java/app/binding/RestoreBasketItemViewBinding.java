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

  public final CheckBox restoreCheckbox;

  public final MaterialButton moveToBasket;

  public final TextView availabilityHint;

  public final TextView productBrand;

  public final ImageView productImage;

  public final ImageView productImageEditMode;

  public final TextView productName;

  public final TextView productPrice;

  public final TextView productPriceEditMode;

  public final TextView productSize;

  public RestoreBasketItemViewBinding(
      RelativeLayout rootView,
      MaterialCardView basketItem,
      CheckBox restoreCheckbox,
      MaterialButton moveToBasket,
      TextView availabilityHint,
      TextView productBrand,
      ImageView productImage,
      ImageView productImageEditMode,
      TextView productName,
      TextView productPrice,
      TextView productPriceEditMode,
      TextView productSize) {
    this.rootView = rootView;
    this.basketItem = basketItem;
    this.restoreCheckbox = restoreCheckbox;
    this.moveToBasket = moveToBasket;
    this.availabilityHint = availabilityHint;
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
