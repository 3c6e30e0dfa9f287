/*
 * Click listener with two modes chosen by type. Type 0 reports a basket entry to the restore
 * adapter's product-click handler. Any other value selects a payment option in a
 * PaymentOptionAdapter and reports it.
 */
package app.basket.restore;

import android.view.View;

import com.zenlebex.models.payment.PaymentOption;

import app.basket2.LocalBasketEntry;

import app.common.adapter.ListAdapterBase;

import app.payment.PaymentOptionAdapter;

import hj.j_2;

public final class PaymentOptionClickListener implements View.OnClickListener {
    public final int type;
    public final ListAdapterBase adapter;
    public final int position;
    public final Object item;

    public PaymentOptionClickListener(int position, int type, ListAdapterBase adapter, Object item) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The casts assume type matches the adapter and item passed to the constructor; a
                // mismatch throws ClassCastException.
                RestoreBasketAdapter adapter = (RestoreBasketAdapter) this.adapter;
                LocalBasketEntry item = (LocalBasketEntry) this.item;
                Integer boxedPosition = this.position;
                j_2.f(adapter, "this$0");
                j_2.f(item, "$item");
                adapter.onProductClick.onItemClick(boxedPosition, item);
                return;
            default:
                PaymentOptionAdapter paymentAdapter = (PaymentOptionAdapter) this.adapter;
                PaymentOption paymentOption = (PaymentOption) this.item;
                int optionPosition = this.position;
                int viewType = PaymentOptionAdapter.PaymentOptionViewHolder.viewType;
                j_2.f(paymentAdapter, "this$0");
                j_2.f(paymentOption, "$paymentOption");
                // The old selection is redrawn before selectedPosition is overwritten. For
                // example, with row 2 selected, a click on row 5 rebinds rows 2 and 5 and leaves
                // selectedPosition at 5.
                paymentAdapter.notifyItemChanged(paymentAdapter.selectedPosition);
                paymentAdapter.selectedPosition = optionPosition;
                paymentAdapter.notifyItemChanged(optionPosition);
                // The callback runs while paymentHintVisible still holds its old value; the flag
                // is cleared only after the callback returns.
                paymentAdapter.onPaymentOptionSelected.onItemClick(Integer.valueOf(optionPosition), paymentOption);
                paymentAdapter.paymentHintVisible = false;
                return;
        }
    }
}
