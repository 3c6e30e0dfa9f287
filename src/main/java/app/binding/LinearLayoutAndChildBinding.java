package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import k4.a_2;

public final class LinearLayoutAndChildBinding implements a_2 {

    /**
     * Nested binding for an included child. getRoot returns rootLayout, never a view of this
     * child.
     */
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
