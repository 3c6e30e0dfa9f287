package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import k4.a_2;

/**
 * Wraps a single RelativeLayout. getRoot returns that same layout.
 */
public final class RelativeLayoutBinding implements a_2 {

    public final RelativeLayout rootLayout;

    public RelativeLayoutBinding(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
