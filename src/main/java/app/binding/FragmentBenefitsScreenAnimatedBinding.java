package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

public final class FragmentBenefitsScreenAnimatedBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LottieAnimationView animation;

  public final TextView contentText1;

  public final TextView contentText2;

  public final TextView contentText3;

  public final LottieAnimationView animationView;

  public final TextView benefitsContentTxt1;

  public final TextView benefitsContentTxt2;

  public final TextView benefitsContentTxt3;

  public FragmentBenefitsScreenAnimatedBinding(
      LinearLayout rootView,
      LottieAnimationView animation,
      TextView contentText1,
      TextView contentText2,
      TextView contentText3) {
    this.rootView = rootView;
    this.animation = animation;
    this.contentText1 = contentText1;
    this.contentText2 = contentText2;
    this.contentText3 = contentText3;
    this.animationView = animation;
    this.benefitsContentTxt1 = contentText1;
    this.benefitsContentTxt2 = contentText2;
    this.benefitsContentTxt3 = contentText3;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
