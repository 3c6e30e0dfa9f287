/*
 * Pairs the sum-and-savings LinearLayout container with the binding of its total card. The
 * constructor receives that card binding as content and exposes it as checkoutCartSumTotalCard;
 * getRoot returns the container.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SumAndSavingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final SumTotalCardBinding checkoutCartSumTotalCard;

    public SumAndSavingsBinding(@NonNull final LinearLayout root, @NonNull final SumTotalCardBinding content) {
        this.root = root;
        this.checkoutCartSumTotalCard = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
