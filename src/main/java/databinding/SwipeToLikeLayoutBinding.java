/*
 * Holds references to a MotionLayout root, a click-area view, a separate MotionLayout field, and
 * the bindings of a bottom card and a top card. Each card binding has two field names pointing at
 * one object.
 */
package databinding;

import android.view.View;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeToLikeLayoutBinding implements ViewBinding {
  public final MotionLayout rootView;

  public final View clickArea;

  public final SwipeBottomCardBinding layoutSwipeBottomCard;

  public final SwipeBottomCardBinding swipeBottomCard;

  public final SwipeTopCardBinding layoutSwipeTopCard;

  public final SwipeTopCardBinding swipeTopCard;

  public final MotionLayout motionLayout;

  /**
   * layoutSwipeBottomCard and layoutSwipeTopCard each fill two fields. motionLayout is its own
   * argument and is not taken from rootView.
   */
  public SwipeToLikeLayoutBinding(
      MotionLayout rootView,
      View clickArea,
      SwipeBottomCardBinding layoutSwipeBottomCard,
      SwipeTopCardBinding layoutSwipeTopCard,
      MotionLayout motionLayout) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.layoutSwipeBottomCard = layoutSwipeBottomCard;
    this.swipeBottomCard = layoutSwipeBottomCard;
    this.layoutSwipeTopCard = layoutSwipeTopCard;
    this.swipeTopCard = layoutSwipeTopCard;
    this.motionLayout = motionLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
