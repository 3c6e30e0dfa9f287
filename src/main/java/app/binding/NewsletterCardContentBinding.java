/*
 * Keeps the opt-in CheckBox and its explanatory text for a newsletter card whose root is the
 * MaterialCardView itself. The constructor stores the references, and getRoot returns the card.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class NewsletterCardContentBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final CheckBox optInCheckBox;

  public final TextView optInText;

  public NewsletterCardContentBinding(
      MaterialCardView rootView,
      CheckBox optInCheckBox,
      TextView optInText) {
    this.rootView = rootView;
    this.optInCheckBox = optInCheckBox;
    this.optInText = optInText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
