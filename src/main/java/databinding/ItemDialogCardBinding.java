/*
 * Wraps a dialog-style card with a title, banner text, a call-to-action area, a progress bar, a
 * thank-you area with a Lottie animation, and a close button. bind resolves eight views by id in a
 * fixed order. Two of them are searched for only inside their containers: the button inside cta
 * and the animation inside thanks. Nothing in this class changes what the views show; it only
 * holds references to them.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.R;

public final class ItemDialogCardBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final TextView title;

  public final TextView bannerText;

  public final LinearLayout cta;

  public final MaterialButton ctaButton;

  public final ProgressBar progressView;

  public final LinearLayout thanks;

  public final LottieAnimationView animationView;

  public final ImageButton closeButton;

  public ItemDialogCardBinding(
      MaterialCardView rootView,
      TextView title,
      TextView bannerText,
      LinearLayout cta,
      MaterialButton ctaButton,
      ProgressBar progressView,
      LinearLayout thanks,
      LottieAnimationView animationView,
      ImageButton closeButton) {
    this.rootView = rootView;
    this.title = title;
    this.bannerText = bannerText;
    this.cta = cta;
    this.ctaButton = ctaButton;
    this.progressView = progressView;
    this.thanks = thanks;
    this.animationView = animationView;
    this.closeButton = closeButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemDialogCardBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.bannerText;
      TextView bannerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.cta;
      LinearLayout cta = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      // The search starts at cta, not at rootView, so the button must be a descendant of that
      // container. A ctaButton placed elsewhere in the card is reported as missing.
      id = R.id.ctaButton;
      MaterialButton ctaButton = (MaterialButton) ViewBindings.findChildViewById(cta, id);
      if (ctaButton == null) {
        break missingId;
      }

      // The lookup returns to rootView here, so progressView may sit anywhere under the card,
      // including inside cta.
      id = R.id.progressView;
      ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.thanks;
      LinearLayout thanks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thanks == null) {
        break missingId;
      }

      // As with ctaButton, the animation is searched for only under thanks, which must therefore
      // be found first. For that reason these two lookups cannot swap order.
      id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(thanks, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded, so every field of the new binding is
      // non-null.
      return new ItemDialogCardBinding((MaterialCardView) rootView, 
          title,
          bannerText,
          cta,
          ctaButton,
          progressView,
          thanks,
          animationView,
          closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
