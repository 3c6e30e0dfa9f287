/*
 * Holds the icon and text of one benefits list row under a LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class BenefitsListItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView benefitIcon;

  public final TextView text;

  public BenefitsListItemBinding(
      LinearLayout rootView,
      ImageView benefitIcon,
      TextView benefitText) {
    this.rootView = rootView;
    this.benefitIcon = benefitIcon;
    // The constructor parameter benefitText is stored in the field named text.
    this.text = benefitText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
