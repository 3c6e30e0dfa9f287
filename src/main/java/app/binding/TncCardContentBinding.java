/*
 * Holds the views of a card rooted at a MaterialCardView: a message text, an age row with its
 * checkbox and text, and a terms checkbox with an additional text. The binding only stores the
 * references; reading the checkboxes and showing the message are left to the code that uses it.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class TncCardContentBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final TextView purchaseOrderTNCMissingMessage;

  public final ConstraintLayout purchaseTNCAge;

  public final CheckBox ageCheckBox;

  public final TextView ageText;

  /**
   * The age and terms checkboxes are separate fields, and each keeps its own checked state.
   */
  public final CheckBox termsCheckBox;

  public final TextView additionalTermsText;

  public TncCardContentBinding(
      MaterialCardView rootView,
      TextView purchaseOrderTNCMissingMessage,
      ConstraintLayout purchaseTNCAge,
      CheckBox ageCheckBox,
      TextView ageText,
      CheckBox termsCheckBox,
      TextView additionalTermsText) {
    this.rootView = rootView;
    this.purchaseOrderTNCMissingMessage = purchaseOrderTNCMissingMessage;
    this.purchaseTNCAge = purchaseTNCAge;
    this.ageCheckBox = ageCheckBox;
    this.ageText = ageText;
    this.termsCheckBox = termsCheckBox;
    this.additionalTermsText = additionalTermsText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
