/*
 * Click listener shared by two lists. The type field chooses whether a click reports a
 * restore-basket entry or a favorite, and the bound position and item go to that adapter's
 * callback.
 */
package app.basket.restore;

import android.view.View;

import com.zenlebex.service.model.Favorite;

import app.basket2.LocalBasketEntry;

import app.common.adapter.ListAdapterBase;

import app.favorites.FavoritesAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int type;
    public final ListAdapterBase adapter;
    public final int position;
    public final Object item;

    public FavoriteClickListener(int position, int type, ListAdapterBase adapter, Object item) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 expects a RestoreBasketAdapter with a LocalBasketEntry. Any other value expects a
        // FavoritesAdapter with a Favorite, so a type that does not match the pair passed in fails
        // with ClassCastException.
        switch (this.type) {
            case 0:
                RestoreBasketAdapter adapter = (RestoreBasketAdapter) this.adapter;
                LocalBasketEntry item = (LocalBasketEntry) this.item;
                Integer boxedPosition = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The position is boxed to Integer because the callback takes it as an object; for
                // example, position 3 arrives as Integer 3 together with the entry.
                adapter.onCheckedChange.invoke(boxedPosition, item);
                return;
            default:
                FavoritesAdapter favoritesAdapter = (FavoritesAdapter) this.adapter;
                Favorite favorite = (Favorite) this.item;
                int favoritePosition = this.position;
                int viewType = FavoritesAdapter.ItemViewHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(favoritesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(favorite, "$item");
                favoritesAdapter.onFavoriteToggle.invoke(Integer.valueOf(favoritePosition), favorite);
                return;
        }
    }
}
