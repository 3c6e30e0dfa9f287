/*
 * Runs a contextual action mode that titles itself with a select-items prompt, consumes every menu
 * click without acting on it, and reports its teardown back to the restore view.
 */
package app.basket.restore

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.zenlebex.R

class ActionModeCallback(
    private val context: Context,
    private val listener: RestoreBasketView?,
) : ActionMode.Callback {

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.title = context.getString(R.string.action_mode_select_items)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // With a null listener, teardown does nothing else.
        if (listener != null) listener.finishActionMode()
    }
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return true
    }

}
