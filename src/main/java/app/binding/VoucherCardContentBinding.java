/*
 * Holds the views of a card rooted at a MaterialCardView: one button, three texts (a call to
 * action, an inserted-voucher text and a value) and a LinearLayout of labels. The constructor
 * stores each reference as passed, and getRoot returns the card.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class VoucherCardContentBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final MaterialButton button;

  /**
   * The three texts are all TextViews, so passing them in another order still compiles but binds
   * the wrong views.
   */
  public final TextView purchaseOrderVoucherCTAText;

  public final TextView purchaseOrderVoucherInsertedText;

  public final TextView purchaseOrderVoucherValue;

  public final LinearLayout voucherAndValueLabels;

  public VoucherCardContentBinding(
      MaterialCardView rootView,
      MaterialButton button,
      TextView purchaseOrderVoucherCTAText,
      TextView purchaseOrderVoucherInsertedText,
      TextView purchaseOrderVoucherValue,
      LinearLayout voucherAndValueLabels) {
    this.rootView = rootView;
    this.button = button;
    this.purchaseOrderVoucherCTAText = purchaseOrderVoucherCTAText;
    this.purchaseOrderVoucherInsertedText = purchaseOrderVoucherInsertedText;
    this.purchaseOrderVoucherValue = purchaseOrderVoucherValue;
    this.voucherAndValueLabels = voucherAndValueLabels;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
