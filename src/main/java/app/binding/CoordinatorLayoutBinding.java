/*
 * Wraps a layout whose only bound view is its CoordinatorLayout root; the constructor stores it,
 * getRoot returns that same instance, and no child lookups happen.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorLayoutBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;

    public CoordinatorLayoutBinding(CoordinatorLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
