/*
 * Combines a LinearLayout root with a listing binding passed in by the caller; getRoot returns the
 * LinearLayout, and the stored binding is kept unchanged for callers to read.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutAndSiblingBinding implements ViewBinding {

    public final CardRecyclerListingBinding siblingBinding;
    public final LinearLayout rootLayout;

    public LinearLayoutAndSiblingBinding(LinearLayout rootLayout, CardRecyclerListingBinding siblingBinding) {
        this.rootLayout = rootLayout;
        this.siblingBinding = siblingBinding;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
