/*
 * Holds the views of one selectable row under a ConstraintLayout root: a radio button with name,
 * details, cost and requirement texts. The constructor stores each reference as passed, and
 * getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ReturnMethodItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView costText;

  public final TextView detailsText;

  public final TextView nameText;

  /**
   * This row's selection state lives in this RadioButton; nothing here ties it to the buttons of
   * other rows.
   */
  public final RadioButton radioButton;

  public final TextView requirementText;

  public ReturnMethodItemBinding(
      ConstraintLayout rootView,
      TextView costText,
      TextView detailsText,
      TextView nameText,
      RadioButton radioButton,
      TextView requirementText) {
    this.rootView = rootView;
    this.costText = costText;
    this.detailsText = detailsText;
    this.nameText = nameText;
    this.radioButton = radioButton;
    this.requirementText = requirementText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
