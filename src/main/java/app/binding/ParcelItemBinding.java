/*
 * Keeps references to the views of one parcel item card: the product image, brand name, product
 * name and size. Nothing is searched for here; the constructor stores the given views and getRoot
 * returns the MaterialCardView root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class ParcelItemBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final AppCompatTextView brandName;

  public final ImageView image;

  public final AppCompatTextView productName;

  public final AppCompatTextView size;

  public ParcelItemBinding(
      MaterialCardView rootView,
      AppCompatTextView brandName,
      ImageView image,
      AppCompatTextView productName,
      AppCompatTextView size) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.image = image;
    this.productName = productName;
    this.size = size;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
