/*
 * Handles a click on a list row in one of three ways chosen by kind. Kind 0 reports a toggled
 * newsletter option, kind 1 opens an amount dialog for a basket entry, and any other value moves
 * the credit card selection. owner and payload are cast to the types each branch expects, so a
 * mismatched kind throws ClassCastException on click rather than at construction.
 */
package app.listeners;

import android.view.View;

import app.basket.reservation.AmountSelectionDialog;
import app.basket2.LocalBasketEntry;
import app.basket5.BasketAdapter;
import app.basket5.ProductClickHandler;
import app.common.adapter.ListAdapterBase;
import creditcards.CreditCardAdapter;

import com.zenlebex.models.payment.PaymentOption;
import com.zenlebex.service.model.newsletter.NewsLetterOption;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;

    public final ListAdapterBase owner;

    public final int index;

    public final Object payload;

    /**
     * Arguments come in the order index, kind, owner, payload. The second constructor takes owner,
     * payload, index and fixes kind to 1.
     */
    public MultiClickListener(final int index, final int kind, final ListAdapterBase owner, final Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                final NewsletterAdapter adapter = (NewsletterAdapter) owner;
                final int position = index;
                final NewsLetterOption option = (NewsLetterOption) payload;
                adapter.onOptionToggled.g0(position, option);
                break;
            }

            case 1: {
                final BasketAdapter basketAdapter = (BasketAdapter) owner;
                final int position = index;
                final LocalBasketEntry localBasketEntry = ((LocalBasketEntry) payload);

                final ProductClickHandler quantityListener = new ProductClickHandler(basketAdapter, position);
                final AmountSelectionDialog amountDialog = new AmountSelectionDialog();
                amountDialog.localBasketEntry = localBasketEntry;
                amountDialog.changeQuantityRequestedListener = quantityListener;
                amountDialog.localMode = true;
                amountDialog.show(basketAdapter.fragmentManager, "AmountDialog");

                break;
            }

            default: {
                final CreditCardAdapter adapter = ((CreditCardAdapter) owner);
                final PaymentOption creditCard = (PaymentOption) payload;
                // g is called with the old selected position and then with the new one, after
                // which onSelect receives the chosen card and its index. selectedPosition must be
                // updated between the two calls for the second call to use the new row.
                adapter.g(adapter.selectedPosition);
                adapter.selectedPosition = index;
                adapter.g(adapter.selectedPosition);
                adapter.onSelect.g0(creditCard, index);
            }
        }

    }

    public MultiClickListener(final BasketAdapter owner, final LocalBasketEntry payload, final int index) {
        this.kind = 1;
        this.owner = owner;
        this.payload = payload;
        this.index = index;
    }

}
