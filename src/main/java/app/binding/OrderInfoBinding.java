/*
 * Holds the views of an order cost summary: delivery cost, delivery sum total and total sum texts,
 * a voucher container with its icon, label and value, and an invoice button. The constructor only
 * stores the references, without checks, and getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class OrderInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView deliveryCostValue;

  public final AppCompatTextView deliverySumTotalValue;

  public final AppCompatTextView totalSum;

  public final AppCompatTextView voucherLabel;

  public final AppCompatTextView voucherValue;

  public final MaterialButton invoiceButton;

  /**
   * The voucher container is kept next to its icon, label and value, so the whole voucher area and
   * its single parts can each be changed separately.
   */
  public final RelativeLayout voucherContainer;

  public final AppCompatImageView voucherIcon;

  public OrderInfoBinding(
      LinearLayout rootView,
      AppCompatTextView deliveryCostValue,
      AppCompatTextView deliverySumTotalValue,
      AppCompatTextView totalSum,
      AppCompatTextView voucherLabel,
      AppCompatTextView voucherValue,
      MaterialButton invoiceButton,
      RelativeLayout voucherContainer,
      AppCompatImageView voucherIcon) {
    this.rootView = rootView;
    this.deliveryCostValue = deliveryCostValue;
    this.deliverySumTotalValue = deliverySumTotalValue;
    this.totalSum = totalSum;
    this.voucherLabel = voucherLabel;
    this.voucherValue = voucherValue;
    this.invoiceButton = invoiceButton;
    this.voucherContainer = voucherContainer;
    this.voucherIcon = voucherIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
