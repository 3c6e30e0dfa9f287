/*
 * Keeps final references to the basket summary views under a ConstraintLayout root: a savings text
 * and its title, a total sum, a summary layout and a checkout button. Views come in only through
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class BasketSummaryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView basketSavings;

  public final TextView basketSavingsTitle;

  public final TextView basketSumTotal;

  /**
   * Held apart from rootView; getRoot returns rootView, never this layout.
   */
  public final ConstraintLayout basketSummary;

  public final MaterialButton basketToCheckout;

  public BasketSummaryBinding(
      ConstraintLayout rootView,
      TextView basketSavings,
      TextView basketSavingsTitle,
      TextView basketSumTotal,
      ConstraintLayout basketSummary,
      MaterialButton basketToCheckout) {
    this.rootView = rootView;
    this.basketSavings = basketSavings;
    this.basketSavingsTitle = basketSavingsTitle;
    this.basketSumTotal = basketSumTotal;
    this.basketSummary = basketSummary;
    this.basketToCheckout = basketToCheckout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
