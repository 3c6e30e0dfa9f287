/*
 * Wraps a FrameLayout root and one productImage ImageView, both set once through the constructor;
 * getRoot hands back the FrameLayout as a View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

public final class ItemBenefitsScreenProductSliderBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView productImage;

  public ItemBenefitsScreenProductSliderBinding(FrameLayout rootView, ImageView productImage) {
    this.rootView = rootView;
    this.productImage = productImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
