/*
 * Holds the splash fragment's views: a FrameLayout root, a Lottie animation view and an ImageView
 * placeholder. It is built only through its constructor, from found views, and getRoot returns the
 * FrameLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

public final class FragmentSplashScreenBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LottieAnimationView splashAnimation;

  public final ImageView splashAnimationPlaceholder;

  public FragmentSplashScreenBinding(
      FrameLayout rootView,
      LottieAnimationView splashAnimation,
      ImageView splashAnimationPlaceholder) {
    this.rootView = rootView;
    this.splashAnimation = splashAnimation;
    this.splashAnimationPlaceholder = splashAnimationPlaceholder;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
