/*
 * Binds only a LinearLayout root with no child views, and getRoot returns that layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Stores the root without a null check.
     */
    public LinearLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
