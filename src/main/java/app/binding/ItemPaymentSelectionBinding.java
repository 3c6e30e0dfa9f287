/*
 * Holds a RelativeLayout root and nine child views for one payment method entry: a logo, a
 * RadioButton, an action MaterialButton, name, details and hint TextViews, an info LinearLayout,
 * and two plain Views, bottomSpace and paymentMethodInfoBottomPadding. No inflate or bind method
 * exists here, so the caller must supply every view to the constructor, which stores them as
 * given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class ItemPaymentSelectionBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Typed as plain View, so without a cast callers can only change generic properties such as
   * visibility or size.
   */
  public final View bottomSpace;

  public final ImageView imageViewLogo;

  public final MaterialButton paymentMethodActionButton;

  public final TextView paymentMethodDetails;

  public final TextView paymentMethodHint;

  public final LinearLayout paymentMethodInfo;

  public final View paymentMethodInfoBottomPadding;

  public final TextView paymentMethodName;

  public final RadioButton radioButtonPayment;

  public ItemPaymentSelectionBinding(
      RelativeLayout rootView,
      View bottomSpace,
      ImageView imageViewLogo,
      MaterialButton paymentMethodActionButton,
      TextView paymentMethodDetails,
      TextView paymentMethodHint,
      LinearLayout paymentMethodInfo,
      View paymentMethodInfoBottomPadding,
      TextView paymentMethodName,
      RadioButton radioButtonPayment) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.imageViewLogo = imageViewLogo;
    this.paymentMethodActionButton = paymentMethodActionButton;
    this.paymentMethodDetails = paymentMethodDetails;
    this.paymentMethodHint = paymentMethodHint;
    this.paymentMethodInfo = paymentMethodInfo;
    this.paymentMethodInfoBottomPadding = paymentMethodInfoBottomPadding;
    this.paymentMethodName = paymentMethodName;
    this.radioButtonPayment = radioButtonPayment;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
