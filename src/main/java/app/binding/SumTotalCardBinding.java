/*
 * Holds the views of a total card whose root is the MaterialCardView itself: a label and value
 * pair for savings, another for shipping, and a total value. getRoot returns the card, so card
 * properties can be set on the root directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class SumTotalCardBinding implements ViewBinding {
  public final MaterialCardView rootView;

  /**
   * Labels and values are separate TextViews, so hiding a row means hiding both of its views.
   */
  public final TextView savingsLabel;

  public final TextView savingsValue;

  public final TextView purchaseSumAndSavingsShippingLabel;

  public final TextView purchaseSumAndSavingsShippingValue;

  public final TextView totalValue;

  public SumTotalCardBinding(
      MaterialCardView rootView,
      TextView savingsLabel,
      TextView savingsValue,
      TextView purchaseSumAndSavingsShippingLabel,
      TextView purchaseSumAndSavingsShippingValue,
      TextView totalValue) {
    this.rootView = rootView;
    this.savingsLabel = savingsLabel;
    this.savingsValue = savingsValue;
    this.purchaseSumAndSavingsShippingLabel = purchaseSumAndSavingsShippingLabel;
    this.purchaseSumAndSavingsShippingValue = purchaseSumAndSavingsShippingValue;
    this.totalValue = totalValue;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
