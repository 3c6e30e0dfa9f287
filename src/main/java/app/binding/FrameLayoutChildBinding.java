/*
 * Pairs a FrameLayout root with the binding of a child layout; getRoot returns the frame, while
 * the child binding keeps its own root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutChildBinding implements ViewBinding {

    public final PromotionBinding childBinding;
    public final PromotionBinding promoBannerLayout;
    public final FrameLayout rootLayout;

    public FrameLayoutChildBinding(FrameLayout rootLayout, PromotionBinding childBinding) {
        this.rootLayout = rootLayout;
        this.childBinding = childBinding;
        // promoBannerLayout gets the same child binding, so it and childBinding are one object.
        this.promoBannerLayout = childBinding;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
