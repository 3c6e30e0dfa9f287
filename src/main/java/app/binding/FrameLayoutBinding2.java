/*
 * Wraps a layout whose one bound view is its FrameLayout root; the constructor keeps it and
 * getRoot returns it as is.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding2 implements ViewBinding {

    public final FrameLayout rootLayout;

    public FrameLayoutBinding2(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
