/*
 * Holds a ConstraintLayout root and a second ConstraintLayout passed alongside it; getRoot returns
 * the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoConstraintLayoutBinding implements ViewBinding {

    public final ConstraintLayout openAppFavoritesScreen;
    public final ConstraintLayout rootLayout;

    public TwoConstraintLayoutBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        // The constructor's contentLayout argument is stored under this field name, so callers
        // read it as openAppFavoritesScreen.
        this.openAppFavoritesScreen = contentLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
