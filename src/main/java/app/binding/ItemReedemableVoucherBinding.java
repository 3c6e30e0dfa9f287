/*
 * Groups a MaterialCardView root with a RadioButton and two TextViews, one for a voucher
 * description and one for its validity; with no inflate or bind method here, the caller passes all
 * four views to the constructor, and getRoot returns the card.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class ItemReedemableVoucherBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final TextView voucherDescription;

  public final RadioButton voucherRadioButton;

  public final TextView voucherValidity;

  public ItemReedemableVoucherBinding(
      MaterialCardView rootView,
      TextView voucherDescription,
      RadioButton voucherRadioButton,
      TextView voucherValidity) {
    this.rootView = rootView;
    this.voucherDescription = voucherDescription;
    this.voucherRadioButton = voucherRadioButton;
    this.voucherValidity = voucherValidity;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
