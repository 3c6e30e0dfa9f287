package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import k4.a_2;

/**
 * Pairs the LinearLayout wrapper of the sum-and-savings include with the binding of its total
 * card.
 */
public final class SumAndSavingsBinding implements a_2 {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final SumTotalCardBinding content;

    public SumAndSavingsBinding(@NonNull final LinearLayout root, @NonNull final SumTotalCardBinding content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
