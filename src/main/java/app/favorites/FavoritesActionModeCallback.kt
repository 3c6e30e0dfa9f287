/*
 * Turns a contextual action mode into two callbacks: the edit-favourites menu is inflated when the
 * mode starts, a click on the delete item runs onDelete, and ending the mode runs onDestroy.
 */
package app.favorites

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.zenlebex.R

class FavoritesActionModeCallback(
    val onDelete: () -> Unit,
    val onDestroy: () -> Unit,
) : ActionMode.Callback {
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.menuFavouriteDelete) {
            onDelete()
        }
        // Every click is reported as handled, even for items other than delete.
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = true

    override fun onDestroyActionMode(mode: ActionMode) {
        onDestroy()
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_edit_favorites, menu)
        return true
    }
}
