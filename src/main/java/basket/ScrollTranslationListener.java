/*
 * Moves a controller's translated view vertically against each NestedScrollView scroll step, so
 * the view follows the scrolled content.
 */
package basket;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.zenlebex.views.ScrollingViewController;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollTranslationListener implements NestedScrollView.c_2 {

    public final ScrollingViewController target;

    public ScrollTranslationListener(ScrollingViewController target) {
        this.target = target;
    }

    @Override
    public final void B(NestedScrollView nestedScrollView, int scrollY, int oldScrollY) {
        ScrollingViewController controller = target;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollView, "v");
        View view = controller.translatedView;
        // Only the delta is applied: starting from translationY 0, scrolling from 100 to 130 gives
        // -30 and scrolling back gives 0; nothing clamps the result.
        view.setTranslationY(view.getTranslationY() - (scrollY - oldScrollY));
    }
}
