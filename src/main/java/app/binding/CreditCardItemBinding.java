/*
 * Holds one credit card row: a MaterialCardView root, a text for the card details and a radio
 * button for choosing that card, all stored unchecked from the constructor with no inflate or
 * lookup step.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class CreditCardItemBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final TextView creditCardInformation;

  public final RadioButton radioButtonCreditCard;

  public CreditCardItemBinding(
      MaterialCardView rootView,
      TextView creditCardInformation,
      RadioButton radioButtonCreditCard) {
    this.rootView = rootView;
    this.creditCardInformation = creditCardInformation;
    this.radioButtonCreditCard = radioButtonCreditCard;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
