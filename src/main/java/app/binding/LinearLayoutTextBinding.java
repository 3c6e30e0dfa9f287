package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root holding one TextView; both references are fixed once
 * constructed.
 */
public final class LinearLayoutTextBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView text;

    public LinearLayoutTextBinding(LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
