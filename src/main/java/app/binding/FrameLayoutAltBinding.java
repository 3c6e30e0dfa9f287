/*
 * Holds just a FrameLayout root, passed in by the caller and returned unchanged by getRoot; no
 * child views are bound.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutAltBinding implements ViewBinding {

    public final FrameLayout rootLayout;

    public FrameLayoutAltBinding(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
