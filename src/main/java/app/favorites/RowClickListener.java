/*
 * Handles one of two row clicks, fixed by the constructor used. The favorites constructor forwards
 * the position and Favorite to the adapter's item-click callback, and the legal-permission
 * constructor toggles that permission's expanded state and refreshes its row.
 */
package app.favorites;

import android.view.View;

import com.zenlebex.models.legal.LegalPermission;
import com.zenlebex.service.model.Favorite;
import com.zenlebex.ui.components.legal.permissions.LegalPermissionsAdapter;

public final class RowClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The types of first and second depend on mode, and onClick casts them back to those types.
     */
    public final Object first;
    public final Object second;
    public final int position;

    /**
     * Sets mode 1, which takes the default branch in onClick.
     */
    public RowClickListener(LegalPermission legalPermission, LegalPermissionsAdapter legalPermissionsAdapter, int position) {
        this.mode = 1;
        this.first = legalPermission;
        this.second = legalPermissionsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0: {
                FavoritesAdapter favoritesAdapter = (FavoritesAdapter) first;
                Favorite favorite = (Favorite) second;
                favoritesAdapter.onItemClick.invoke(position, favorite);
                return;
            }
            default: {
                LegalPermission legalPermission = (LegalPermission) first;
                LegalPermissionsAdapter legalPermissionsAdapter = (LegalPermissionsAdapter) second;
                // Flips the flag on the model, then notifies only this row so it rebinds with the
                // new expanded state.
                legalPermission.setExpanded(!legalPermission.isExpanded());
                legalPermissionsAdapter.notifyItemChanged(position);
                return;
            }
        }
    }

    /**
     * Sets mode 0; the argument order differs from the other constructor, but the fields still end
     * up as first=adapter and second=favorite.
     */
    public RowClickListener(FavoritesAdapter favoritesAdapter, int position, Favorite favorite) {
        this.mode = 0;
        this.first = favoritesAdapter;
        this.position = position;
        this.second = favorite;
    }
}
