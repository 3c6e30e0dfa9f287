/*
 * Holds a FrameLayout root and two B4FTextViews, each exposed under two field names. All are
 * filled only from constructor arguments.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.zenlebex.widget.B4FTextView;

public final class FrameTextPairBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final B4FTextView firstText;

  /**
   * Same view as firstText.
   */
  public final B4FTextView basketItemCount;

  public final B4FTextView secondText;

  /**
   * Same view as secondText; setting text through either name changes the one view.
   */
  public final B4FTextView basketTimeLeft;

  public FrameTextPairBinding(FrameLayout rootView, B4FTextView firstText,
      B4FTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.basketItemCount = firstText;
    this.secondText = secondText;
    this.basketTimeLeft = secondText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
