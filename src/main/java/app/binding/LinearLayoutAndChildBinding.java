/*
 * Combines a LinearLayout root with the binding of a card list layout; the child binding is stored
 * as given, and getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutAndChildBinding implements ViewBinding {

    public final CardRecyclerViewBinding childBinding;
    public final LinearLayout rootLayout;

    public LinearLayoutAndChildBinding(LinearLayout rootLayout, CardRecyclerViewBinding childBinding) {
        this.rootLayout = rootLayout;
        this.childBinding = childBinding;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
