/*
 * Pairs the voucher LinearLayout container with the binding of its card. The constructor receives
 * that binding as content and stores it as voucherCard; getRoot returns the container, not the
 * card.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class VoucherInformationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final VoucherCardContentBinding voucherCard;

    public VoucherInformationBinding(@NonNull final LinearLayout root, @NonNull final VoucherCardContentBinding content) {
        this.root = root;
        this.voucherCard = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
