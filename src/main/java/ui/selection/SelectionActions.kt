/*
 * Holds optional copy, paste, cut and select-all handlers and turns them into action mode menu
 * items. Only handlers that are set get an item. populateMenu builds the first menu, syncMenuItem
 * keeps it current, and handleItemClick maps a clicked item back to its handler.
 */
package ui.selection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import x0.d_2

// Menu options are numbered from one; the menu item id is the option number minus one.
const val MENU_ITEM_COPY = 1
const val MENU_ITEM_PASTE = 2
const val MENU_ITEM_CUT = 3
const val MENU_ITEM_SELECT_ALL = 4

class SelectionActions(val onDismiss: (() -> Unit)?) {
    var contentRect: d_2 = d_2.e
    /**
     * A null handler means its menu item is left out or removed.
     */
    var onCopy: (() -> Unit)? = null
    var onCut: (() -> Unit)? = null
    var onPaste: (() -> Unit)? = null
    var onSelectAll: (() -> Unit)? = null

    fun handleItemClick(mode: ActionMode?, item: MenuItem?): Boolean {
        // A null item throws. Id 2 maps to onCut. Unknown ids return false without finishing the
        // mode, while known ids close the mode even when their handler is unset.
        when (item!!.itemId) {
            MENU_ITEM_COPY - 1 -> onCopy?.invoke()
            MENU_ITEM_PASTE - 1 -> onPaste?.invoke()
            MENU_ITEM_CUT - 1 -> onCut?.invoke()
            MENU_ITEM_SELECT_ALL - 1 -> onSelectAll?.invoke()
            else -> return false
        }
        mode?.finish()
        return true
    }

    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        // If either argument is null, IllegalArgumentException is thrown before any item is added.
        requireNotNull(menu)
        requireNotNull(mode)
        if (onCopy != null) {
            addMenuItem(menu, MENU_ITEM_COPY)
        }
        if (onPaste != null) {
            addMenuItem(menu, MENU_ITEM_PASTE)
        }
        if (onCut != null) {
            addMenuItem(menu, MENU_ITEM_CUT)
        }
        if (onSelectAll != null) {
            addMenuItem(menu, MENU_ITEM_SELECT_ALL)
        }
    }

    companion object {
        @JvmStatic
        fun addMenuItem(menu: Menu, mnu: Int) {
            // The id also serves as the sort order, so items appear as copy, paste, cut, select
            // all. MENU_ITEM_CUT gets id and order 2.
            val itemId = mnu - 1
            // Any number outside 1 to 4 throws.
            val titleResId = when (mnu) {
                MENU_ITEM_COPY -> android.R.string.copy
                MENU_ITEM_PASTE -> android.R.string.paste
                MENU_ITEM_CUT -> android.R.string.cut
                MENU_ITEM_SELECT_ALL -> android.R.string.selectAll
                else -> throw NoWhenBranchMatchedException()
            }
            menu.add(Menu.NONE, itemId, itemId, titleResId).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
        }

        @JvmStatic
        fun syncMenuItem(menu: Menu, mnu: Int, handler: (() -> Unit)?) {
            val itemId = mnu - 1
            // Adds a missing item when its handler is set, removes a present item when its handler
            // is null, and otherwise leaves the menu unchanged.
            if (handler != null && menu.findItem(itemId) == null) {
                addMenuItem(menu, mnu)
                return
            }
            if (handler == null && menu.findItem(itemId) != null) {
                menu.removeItem(itemId)
            }
        }
    }
}
