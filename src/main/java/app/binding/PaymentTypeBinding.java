/*
 * Holds a logo image and a type label for one payment method, both inside a LinearLayoutCompat
 * root. The constructor stores the references as given, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class PaymentTypeBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final AppCompatImageView paymentLogo;

  public final AppCompatTextView paymentType;

  public PaymentTypeBinding(
      LinearLayoutCompat rootView,
      AppCompatImageView paymentLogo,
      AppCompatTextView paymentType) {
    this.rootView = rootView;
    this.paymentLogo = paymentLogo;
    this.paymentType = paymentType;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
