package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import k4.a_2;

/**
 * Pairs the LinearLayout wrapper of the voucher include with the binding of the voucher card
 * inside it.
 */
public final class VoucherInformationBinding implements a_2 {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final VoucherCardContentBinding content;

    public VoucherInformationBinding(@NonNull final LinearLayout root, @NonNull final VoucherCardContentBinding content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
