package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import k4.a_2;

/**
 * Pairs the FrameLayout wrapper of the terms include with the binding of the card inside it.
 */
public final class TncCardBinding implements a_2 {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TncCardContentBinding content;

    public TncCardBinding(@NonNull final FrameLayout root, @NonNull final TncCardContentBinding content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
