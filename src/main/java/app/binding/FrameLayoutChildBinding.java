package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import k4.a_2;

public final class FrameLayoutChildBinding implements a_2 {

    /**
     * Nested binding for an included child layout. Its own root is not the one returned here.
     */
    public final PromotionBinding childBinding;
    public final FrameLayout rootLayout;

    public FrameLayoutChildBinding(FrameLayout rootLayout, PromotionBinding childBinding) {
        this.rootLayout = rootLayout;
        this.childBinding = childBinding;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
