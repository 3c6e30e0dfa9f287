/*
 * Watches the keyboard actions of the search field and, for the search action, passes the field's
 * text as a string to the activity's presenter if one is set.
 */
package search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zenlebex.ui.components.search.SearchActivity

/**
 * Submits the typed text when the keyboard's search action is pressed.
 */
class SearchEditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false leaves every other action to the text view's own handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }
        (activity.presenter as SearchPresenterContract?)?.onSearchSubmitted(view.text.toString())
        // The search action counts as handled even when no presenter was set.
        return true
    }
}
