/*
 * Holds the views of a card-swiping screen under a RelativeLayout root: a toolbar, a nested swipe
 * layout binding, a motion layout, a control row with dismiss and favorite buttons, an empty
 * screen with a button, a status binding and a tap prompt. Unlike the other bindings here, its
 * constructor also looks up one view itself and wraps it in the nested Animation holder.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.zenlebex.R;
import databinding.SwipeToLikeLayoutBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenlebex.ui.common.layouts.ClickableMotionLayout;

public final class SwipeToLikeBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ToolbarBinding toolbarLayout;

  public final RelativeLayout emptyScreen;

  public final MaterialButton emptyScreenButton;

  public final ClickableMotionLayout swipeToLikeClickableMotionLayout;

  /**
   * Not a separate view: the constructor assigns it the same motion layout as
   * swipeToLikeClickableMotionLayout, so both names reach one object.
   */
  public final ClickableMotionLayout swipeToLikeContainer;

  public final SwipeToLikeLayoutBinding swipeToLikeLayout;

  public final TextView swipeToLikeTapCTA;

  public final LinearLayout swipeToLikeControls;

  public final FloatingActionButton fabDismiss;

  public final FloatingActionButton fabFavorite;

  public final StatusBinding stateLayout;

  public final Animation swipeToLikeAnimation;

  /**
   * The toolbar is the last parameter but is stored second; arguments follow this signature, not
   * the field order.
   */
  public SwipeToLikeBinding(
      RelativeLayout rootView,
      RelativeLayout emptyScreen,
      MaterialButton emptyScreenButton,
      FloatingActionButton fabDismiss,
      FloatingActionButton fabFavorite,
      StatusBinding stateLayout,
      ClickableMotionLayout swipeToLikeClickableMotionLayout,
      LinearLayout swipeToLikeControls,
      SwipeToLikeLayoutBinding swipeToLikeLayout,
      TextView swipeToLikeTapCTA,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.emptyScreen = emptyScreen;
    this.emptyScreenButton = emptyScreenButton;
    this.swipeToLikeClickableMotionLayout = swipeToLikeClickableMotionLayout;
    this.swipeToLikeContainer = swipeToLikeClickableMotionLayout;
    this.swipeToLikeLayout = swipeToLikeLayout;
    this.swipeToLikeTapCTA = swipeToLikeTapCTA;
    this.swipeToLikeControls = swipeToLikeControls;
    this.fabDismiss = fabDismiss;
    this.fabFavorite = fabFavorite;
    this.stateLayout = stateLayout;
    // findViewById searches rootView and its descendants for the id; if nothing matches, the
    // holder wraps null. The result is taken as a LottieAnimationView, so a view of another type
    // under that id throws a ClassCastException here.
    this.swipeToLikeAnimation = new Animation(rootView.findViewById(R.id.swipeToLikeAnimation));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The onboarding animation over the cards. */
  public static final class Animation {
    public final LottieAnimationView animationView;

    public Animation(LottieAnimationView animationView) {
      this.animationView = animationView;
    }
  }
}
