/*
 * Updates the swipe-to-like screen for one onboarding stage, given as 1, 2 or 3, after stopping
 * the running animation. The top card shows only the layout of the current stage, while the bottom
 * card shows the layout of the following stage, and advanceCard runs between the two updates. At
 * stage 3 the container stops taking touches and the bottom card is bound to the presenter's
 * current product.
 */
package app.swipe;

import android.widget.RelativeLayout;

import com.zenlebex.ui.components.favorites.swipe.SwipeToLikeActivity;

import kotlin.jvm.internal.Intrinsics;

import app.binding.SwipeToLikeBinding;

import app.scroll.ViewUtilsKt;

public final class SwipeOnboardingRunnable implements Runnable {
    public final SwipeToLikeActivity activity;
    /**
     * Stage values other than 1, 2 or 3 hide all three top layouts and the bottom stage 2 and 3
     * layouts.
     */
    public final int stage;

    public SwipeOnboardingRunnable(SwipeToLikeActivity swipeToLikeActivity, int stage) {
        this.activity = swipeToLikeActivity;
        this.stage = stage;
    }

    @Override
    public final void run() {
        int defaultIndex = SwipeToLikeActivity.DEFAULT_INDEX;
        SwipeToLikeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeAnimation.animationView.cancelAnimation();
        RelativeLayout topStage1 = ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeTopCard.swipeStage01.onBoardingStage1;
        Intrinsics.checkNotNullExpressionValue(topStage1, "binding.swipeToLikeLayou\u2026eStage01.onBoardingStage1");
        // Each top layout is visible exactly when its number equals stage, so at most one of them
        // is shown.
        ViewUtilsKt.setVisibleOrGone(topStage1, this.stage == 1);
        RelativeLayout topStage2 = ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeTopCard.swipeStage02.onBoardingStage2;
        Intrinsics.checkNotNullExpressionValue(topStage2, "binding.swipeToLikeLayou\u2026eStage02.onBoardingStage2");
        ViewUtilsKt.setVisibleOrGone(topStage2, this.stage == 2);
        RelativeLayout topStage3 = ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeTopCard.swipeStage03.onBoardingStage3;
        Intrinsics.checkNotNullExpressionValue(topStage3, "binding.swipeToLikeLayou\u2026eStage03.onBoardingStage3");
        ViewUtilsKt.setVisibleOrGone(topStage3, this.stage == 3);
        activity.advanceCard();
        RelativeLayout bottomStage1 = ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeBottomCard.swipeStage01.onBoardingStage1;
        Intrinsics.checkNotNullExpressionValue(bottomStage1, "binding.swipeToLikeLayou\u2026eStage01.onBoardingStage1");
        // Bottom stage 1 gets setGoneOrInvisible with true for every stage; unlike the other
        // layouts it does not depend on stage.
        ViewUtilsKt.setGoneOrInvisible(bottomStage1, true);
        RelativeLayout bottomStage2 = ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeBottomCard.swipeStage02.onBoardingStage2;
        Intrinsics.checkNotNullExpressionValue(bottomStage2, "binding.swipeToLikeLayou\u2026eStage02.onBoardingStage2");
        // Bottom layouts are offset by one: stage 1 shows bottom stage 2 and stage 2 shows bottom
        // stage 3, so at stage 3 neither is shown.
        ViewUtilsKt.setVisibleOrGone(bottomStage2, this.stage == 1);
        RelativeLayout bottomStage3 = ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeLayout.swipeBottomCard.swipeStage03.onBoardingStage3;
        Intrinsics.checkNotNullExpressionValue(bottomStage3, "binding.swipeToLikeLayou\u2026eStage03.onBoardingStage3");
        ViewUtilsKt.setVisibleOrGone(bottomStage3, this.stage == 2);
        if (this.stage == 3) {
            ((SwipeToLikeBinding) activity.getBinding()).swipeToLikeContainer.setIgnoreTouchEvents(true);
            SwipeToLikeView swipeToLikeView = (SwipeToLikeView) activity.presenter;
            // With no presenter set, bindBottomCard receives null instead of a product.
            activity.bindBottomCard(swipeToLikeView != null ? swipeToLikeView.getCurrentProduct() : null);
        }
    }
}
