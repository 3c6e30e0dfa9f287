/*
 * Highlights one of three benefit texts in step with an animation. On each animator update it
 * reads the animation view's current frame, and at frames 0, 100 and 200 it gives the matching
 * text the onSurface colour and the other two the outline colour. Any other frame changes nothing,
 * so the colouring from the last matched frame stays on screen.
 */
package app.campaign.benefits;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.zenlebex.R;

import app.binding.BenefitsBinding;

import app.scroll.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BenefitsAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Holds the animation view and the three text views; they are read again on every update, not
     * cached.
     */
    public final BenefitsBinding binding;

    public BenefitsAnimatorListener(BenefitsBinding benefitsBinding) {
        this.binding = benefitsBinding;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        BenefitsBinding benefitsBinding = this.binding;
        Intrinsics.checkNotNullParameter(benefitsBinding, "$this_with");
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        // Only exact frame values match. For example, frame 150 falls through every check and
        // keeps the colours set at frame 100, and a frame the player skips never applies its
        // colouring.
        int frame = benefitsBinding.animationView.getFrame();
        TextView textView = benefitsBinding.benefitsContentTxt1;
        TextView textView2 = benefitsBinding.benefitsContentTxt2;
        TextView textView3 = benefitsBinding.benefitsContentTxt3;
        if (frame != 0) {
            if (frame != 100) {
                // Frame 200 highlights the third text; any other non-zero frame except 100 returns
                // without touching the views.
                if (frame == 200) {
                    Intrinsics.checkNotNullExpressionValue(textView, "benefitsContentTxt1");
                    ViewUtilsKt.setTextColorRes(textView, R.color.md_theme_outline);
                    Intrinsics.checkNotNullExpressionValue(textView2, "benefitsContentTxt2");
                    ViewUtilsKt.setTextColorRes(textView2, R.color.md_theme_outline);
                    Intrinsics.checkNotNullExpressionValue(textView3, "benefitsContentTxt3");
                    ViewUtilsKt.setTextColorRes(textView3, R.color.md_theme_onSurface);
                    return;
                }
                return;
            }
            Intrinsics.checkNotNullExpressionValue(textView, "benefitsContentTxt1");
            ViewUtilsKt.setTextColorRes(textView, R.color.md_theme_outline);
            Intrinsics.checkNotNullExpressionValue(textView2, "benefitsContentTxt2");
            ViewUtilsKt.setTextColorRes(textView2, R.color.md_theme_onSurface);
            Intrinsics.checkNotNullExpressionValue(textView3, "benefitsContentTxt3");
            ViewUtilsKt.setTextColorRes(textView3, R.color.md_theme_outline);
            return;
        }
        // Frame 0 highlights the first text and dims the second and third to the outline colour.
        Intrinsics.checkNotNullExpressionValue(textView, "benefitsContentTxt1");
        ViewUtilsKt.setTextColorRes(textView, R.color.md_theme_onSurface);
        Intrinsics.checkNotNullExpressionValue(textView2, "benefitsContentTxt2");
        ViewUtilsKt.setTextColorRes(textView2, R.color.md_theme_outline);
        Intrinsics.checkNotNullExpressionValue(textView3, "benefitsContentTxt3");
        ViewUtilsKt.setTextColorRes(textView3, R.color.md_theme_outline);
    }
}
