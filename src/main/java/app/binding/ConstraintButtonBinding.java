/*
 * Holds a ConstraintLayout root and one MaterialButton. Instances are built only through the
 * constructor, because no bind method exists, and getRoot returns the layout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ConstraintButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton button;

    /**
     * Stores the two views without any null checks.
     */
    public ConstraintButtonBinding(ConstraintLayout rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
