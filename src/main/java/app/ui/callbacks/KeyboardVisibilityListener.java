/*
 * Turns layout passes into keyboard visibility events. It compares the shared view's visible
 * window frame with the root view height and emits true or false only when the result differs from
 * the owner's stored hasPendingLayout flag.
 */
package app.ui.callbacks;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.rxjava3.core.ObservableEmitter;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TransitionState owner;
    public final ObservableEmitter emitter;

    public KeyboardVisibilityListener(TransitionState owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public final void onGlobalLayout() {
        TransitionState owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ObservableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        View view = owner.view;
        // The frame is written into the owner's shared Rect; if view is null, the Rect keeps its
        // previous contents.
        Rect rect = owner.bounds;
        if (view != null) {
            view.getWindowVisibleDisplayFrame(rect);
        }
        View view2 = owner.view;
        // Example: a root height of 2000 with a frame height of 1400 hides 600, which is above
        // 300, so the result is true. A frame height of 1900 hides 100, so the result is false.
        // With no view, the height stays 0, and any non-negative frame height gives false.
        int screenHeight = 0;
        if (view2 != null) {
            View rootView = view2.getRootView();
            screenHeight = rootView != null ? rootView.getHeight() : 0;
        }
        // Treated as visible once the hidden part exceeds 15% of the root view height
        boolean isVisible = (((double) screenHeight) - ((double) rect.height())) > ((double) screenHeight) * 0.15d;
        if (owner.hasPendingLayout != isVisible) {
            owner.hasPendingLayout = isVisible;
            emitter.onNext(Boolean.valueOf(isVisible));
        }
    }
}
