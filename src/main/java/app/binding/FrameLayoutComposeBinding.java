/*
 * Holds a FrameLayout root and a ComposeView inside it, so callers reach the Compose host through
 * composeView while getRoot still returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutComposeBinding implements ViewBinding {

    public final ComposeView composeView;
    public final FrameLayout rootLayout;

    public FrameLayoutComposeBinding(FrameLayout rootLayout, ComposeView composeView) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
