/*
 * Turns a long press on a favorites row into the adapter's add-to-basket callback, passing the row
 * position fixed when the listener was made.
 */
package app.favorites;

import android.view.View;

public final class FavoriteLongClickListener implements View.OnLongClickListener {
    public final FavoritesAdapter adapter;
    public final int position;

    public FavoriteLongClickListener(FavoritesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        FavoritesAdapter favoritesAdapter = this.adapter;
        favoritesAdapter.onAddToBasket.invoke(this.position);
        // Returning true marks the long press as consumed.
        return true;
    }
}
