/*
 * Bundles the root layout of a reservation dialog with its negative and positive buttons and a
 * nested promotion binding; nothing here inflates or looks up views, so the caller supplies every
 * reference.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class BasketReservationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnNegative;

  public final MaterialButton btnPositive;

  public final PromotionBinding dialogPromotion;

  public BasketReservationBinding(
      LinearLayout rootView,
      MaterialButton btnNegative,
      MaterialButton btnPositive,
      PromotionBinding dialogPromotion) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.dialogPromotion = dialogPromotion;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
