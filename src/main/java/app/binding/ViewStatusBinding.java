/*
 * Holds the views of a status layout: a progress bar, a generic empty view with an icon and three
 * texts, a separate voucher empty view, an error view with title, body and content, and retry
 * controls. The constructor sets each field once. Showing one state and hiding the others is left
 * to the code that uses the binding.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.widget.B4FTextView;

/**
 * Binds the views of view_status that StatusView shows and hides; rootView and statusLayout are the
 * same RelativeLayout.
 */
public final class ViewStatusBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final MaterialButton btnInviteFriends;

  public final LinearLayout emptyView;

  public final ImageView emptyViewIcon;

  public final TextView emptyViewSubTitle;

  public final TextView emptyViewSubTitle2;

  public final TextView emptyViewTitle;

  public final RelativeLayout errorView;

  /**
   * Typed as the app's B4FTextView, not a plain TextView, so callers reach that class's own
   * members through this field.
   */
  public final B4FTextView errorViewBody;

  public final LinearLayout errorViewContent;

  public final TextView errorViewTitle;

  public final ProgressBar progressView;

  /**
   * Retry comes as both an animation and a button; they are separate fields and are shown or
   * hidden independently.
   */
  public final LottieAnimationView retryAnimation;

  public final MaterialButton retryButton;

  public final RelativeLayout statusLayout;

  public final ConstraintLayout voucherEmptyView;

  /**
   * After rootView, the parameters follow the alphabetical order of the field names. rootView,
   * errorView and statusLayout share the RelativeLayout type, so swapping two of them still
   * compiles but binds the wrong view.
   */
  public ViewStatusBinding(RelativeLayout rootView, MaterialButton btnInviteFriends,
      LinearLayout emptyView, ImageView emptyViewIcon, TextView emptyViewSubTitle,
      TextView emptyViewSubTitle2, TextView emptyViewTitle, RelativeLayout errorView,
      B4FTextView errorViewBody, LinearLayout errorViewContent, TextView errorViewTitle,
      ProgressBar progressView, LottieAnimationView retryAnimation, MaterialButton retryButton,
      RelativeLayout statusLayout, ConstraintLayout voucherEmptyView) {
    this.rootView = rootView;
    this.btnInviteFriends = btnInviteFriends;
    this.emptyView = emptyView;
    this.emptyViewIcon = emptyViewIcon;
    this.emptyViewSubTitle = emptyViewSubTitle;
    this.emptyViewSubTitle2 = emptyViewSubTitle2;
    this.emptyViewTitle = emptyViewTitle;
    this.errorView = errorView;
    this.errorViewBody = errorViewBody;
    this.errorViewContent = errorViewContent;
    this.errorViewTitle = errorViewTitle;
    this.progressView = progressView;
    this.retryAnimation = retryAnimation;
    this.retryButton = retryButton;
    this.statusLayout = statusLayout;
    this.voucherEmptyView = voucherEmptyView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
