package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import k4.a_2;

/**
 * Wraps a single FrameLayout that doubles as the root view.
 */
public final class FrameLayoutAltBinding implements a_2 {

    public final FrameLayout rootLayout;

    public FrameLayoutAltBinding(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
