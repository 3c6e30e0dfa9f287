/*
 * Wraps a RelativeLayout root, supplied either to the constructor or to bind, which casts the
 * given view; getRoot returns that same root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    public RelativeLayoutBinding(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Makes no lookups, because the binding holds only the root.
     */
    public static RelativeLayoutBinding bind(View rootView) {
        // Throws ClassCastException when rootView is not a RelativeLayout.
        return new RelativeLayoutBinding((RelativeLayout) rootView);
    }
}
