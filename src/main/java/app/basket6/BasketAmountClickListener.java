/*
 * Each click opens a new amount selection dialog for one basket entry. The dialog gets the entry
 * and the adapter's basket item listener before it is shown through the adapter's fragment manager
 * under the tag AmountDialog.
 */
package app.basket6;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenlebex.service.model.BasketEntry;

import app.basket.reservation.AmountSelectionDialog;

public final class BasketAmountClickListener implements View.OnClickListener {

    public final BasketAdapter adapter;
    public final BasketEntry entry;

    public BasketAmountClickListener(@NonNull BasketAdapter adapter, @NonNull BasketEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        final AmountSelectionDialog dialog = new AmountSelectionDialog();
        dialog.entry = entry;
        dialog.listener = adapter.basketItemListener;
        dialog.show(adapter.fragmentManager, "AmountDialog");
    }

}
