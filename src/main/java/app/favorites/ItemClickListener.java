/*
 * Handles row clicks for two adapters, chosen by mode. Mode 0 sends the position to the favorites
 * add-to-basket callback, and any other mode moves the selection in the return-methods list.
 */
package app.favorites;

import android.view.View;

import app.common.adapter.ListAdapterBase;
import app.returns2.ReturnMethodsAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final ListAdapterBase adapter;
    public final int position;

    public ItemClickListener(ListAdapterBase adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        ListAdapterBase adapter = this.adapter;
        // The casts depend on mode: mode 0 needs a FavoritesAdapter, and every other value needs a
        // ReturnMethodsAdapter, or a ClassCastException is thrown.
        switch (this.mode) {
            case 0: {
                FavoritesAdapter favoritesAdapter = (FavoritesAdapter) adapter;
                favoritesAdapter.onAddToBasket.invoke(position);
                return;
            }
            default: {
                ReturnMethodsAdapter returnMethodsAdapter = (ReturnMethodsAdapter) adapter;
                // Refresh the previously selected row, then the newly selected one
                returnMethodsAdapter.notifyItemChanged(returnMethodsAdapter.getSelectedPosition());
                // The old position must be read before it is overwritten; in the reverse order,
                // the previous row would never be refreshed and could keep its selected look.
                returnMethodsAdapter.setSelectedPosition(position);
                returnMethodsAdapter.notifyItemChanged(position);
                return;
            }
        }
    }
}
