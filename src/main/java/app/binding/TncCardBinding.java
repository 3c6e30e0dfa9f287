/*
 * Pairs the terms FrameLayout container with the binding of the card inside it. The constructor
 * receives the card binding as content and stores it as checkoutCartOrderTNCCard; getRoot returns
 * the container.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TncCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TncCardContentBinding checkoutCartOrderTNCCard;

    public TncCardBinding(@NonNull final FrameLayout root, @NonNull final TncCardContentBinding content) {
        this.root = root;
        this.checkoutCartOrderTNCCard = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
