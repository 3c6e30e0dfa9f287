/*
 * Holds the views of a product card under a RelativeLayout root: image, brand, name, size, a
 * discount, four price texts and a details container. Like the restore row, it keeps an edit-mode
 * image and an edit-mode price beside the normal ones. Its constructor puts the edit-mode image
 * first, unlike RestoreBasketItemViewBinding, so arguments must follow this signature.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class SnippetCardBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView productImageEditMode;

  public final ImageView productImage;

  public final TextView productBrand;

  public final TextView productName;

  public final TextView productSize;

  public final TextView productDiscount;

  /**
   * The four price views (regular, edit mode, final, light) are separate TextViews, and callers
   * fill or hide each one on its own.
   */
  public final TextView productPrice;

  public final TextView productPriceEditMode;

  public final TextView productPriceFinal;

  public final TextView productPriceLight;

  /**
   * This details container is a RelativeLayout of its own, distinct from rootView.
   */
  public final RelativeLayout snippetCardProductDetails;

  public SnippetCardBinding(
      RelativeLayout rootView,
      ImageView productImageEditMode,
      ImageView productImage,
      TextView productBrand,
      TextView productName,
      TextView productSize,
      TextView productDiscount,
      TextView productPrice,
      TextView productPriceEditMode,
      TextView productPriceFinal,
      TextView productPriceLight,
      RelativeLayout snippetCardProductDetails) {
    this.rootView = rootView;
    this.productImageEditMode = productImageEditMode;
    this.productImage = productImage;
    this.productBrand = productBrand;
    this.productName = productName;
    this.productSize = productSize;
    this.productDiscount = productDiscount;
    this.productPrice = productPrice;
    this.productPriceEditMode = productPriceEditMode;
    this.productPriceFinal = productPriceFinal;
    this.productPriceLight = productPriceLight;
    this.snippetCardProductDetails = snippetCardProductDetails;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
