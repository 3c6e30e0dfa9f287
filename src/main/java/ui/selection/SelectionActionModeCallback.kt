/*
 * Adapts Android's ActionMode.Callback2 to a SelectionActions instance, which holds the handlers,
 * builds the menu and supplies the content rectangle.
 */
package ui.selection

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class SelectionActionModeCallback(private val callback: SelectionActions) :
    ActionMode.Callback2() {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.handleItemClick(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        callback.populateMenu(mode, menu)
        // Returning true lets the action mode start once the menu is filled.
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDismiss?.invoke()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, rect: Rect?) {
        // Copies contentRect's four values into rect, truncating each to Int. A null rect is left
        // untouched.
        callback.contentRect.let { r ->
            rect?.set(r.a.toInt(), r.b.toInt(), r.c.toInt(), r.d.toInt())
        }
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Re-syncs the menu with whichever handlers are set at this moment, adding or removing
        // items. A null mode or menu returns false, which reports no update.
        if (mode != null && menu != null) {
            SelectionActions.syncMenuItem(menu, MENU_ITEM_COPY, callback.onCopy)
            SelectionActions.syncMenuItem(menu, MENU_ITEM_PASTE, callback.onPaste)
            SelectionActions.syncMenuItem(menu, MENU_ITEM_CUT, callback.onCut)
            SelectionActions.syncMenuItem(menu, MENU_ITEM_SELECT_ALL, callback.onSelectAll)
            return true
        }
        return false
    }
}
