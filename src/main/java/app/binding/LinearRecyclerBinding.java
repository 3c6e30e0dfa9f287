/*
 * Combines a LinearLayout root with a nested CardRecyclerBinding. There is no bind method, so the
 * nested binding must be built first and passed in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CardRecyclerBinding recyclerBinding;

    /**
     * Stores both references as given, with no checks.
     */
    public LinearRecyclerBinding(LinearLayout rootView, CardRecyclerBinding recyclerBinding) {
        this.rootView = rootView;
        this.recyclerBinding = recyclerBinding;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
