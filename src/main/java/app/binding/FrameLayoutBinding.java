/*
 * Wraps a FrameLayout root and one nested StatusBinding. The fields innerBinding and stateLayout
 * are two names for the same object, which the constructor assigns to both.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final StatusBinding innerBinding;

    public final StatusBinding stateLayout;

    public FrameLayoutBinding(FrameLayout rootView, StatusBinding innerBinding) {
        this.rootView = rootView;
        this.innerBinding = innerBinding;
        // An alias of innerBinding, so reading either field gives the identical instance.
        this.stateLayout = innerBinding;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
