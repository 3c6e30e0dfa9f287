/*
 * Holds the views of a benefits panel, one Lottie animation and three content texts, under a
 * LinearLayout root, with every reference passed in through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

public final class BenefitsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LottieAnimationView animation;

  public final LottieAnimationView animationView;

  public final TextView benefitsContentTxt1;

  public final TextView benefitsContentTxt2;

  public final TextView benefitsContentTxt3;

  public BenefitsBinding(
      LinearLayout rootView,
      LottieAnimationView animation,
      TextView benefitsContentTxt1,
      TextView benefitsContentTxt2,
      TextView benefitsContentTxt3) {
    this.rootView = rootView;
    this.animation = animation;
    // No separate parameter feeds animationView, so it names the same LottieAnimationView as
    // animation, and a change made through either field reaches that one view.
    this.animationView = animation;
    this.benefitsContentTxt1 = benefitsContentTxt1;
    this.benefitsContentTxt2 = benefitsContentTxt2;
    this.benefitsContentTxt3 = benefitsContentTxt3;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
