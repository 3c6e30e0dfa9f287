/*
 * Wraps a FrameLayout root and a single footerText TextView, both passed to the constructor;
 * getRoot returns the FrameLayout as a View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class ItemBenefitsProductSliderFooterBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView footerText;

  public ItemBenefitsProductSliderFooterBinding(FrameLayout rootView, TextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
