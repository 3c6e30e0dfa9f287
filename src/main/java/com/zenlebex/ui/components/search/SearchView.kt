/*
 * Operations the search screen offers its presenter: preparing the input, showing and clearing
 * suggestions, load and error states, the close item, the welcome message and opening results.
 */
package com.zenlebex.ui.components.search

import app.mvp.BaseView2
import app.suggestion.Suggestion

interface SearchView : BaseView2 {

    fun setupSearchInput()

    fun showSuggestions(suggestions: List<Suggestion>)

    fun openProductSet(result: String)

    fun clearQuery()

    /**
     * All flags default to false, so a caller names only the ones it sets.
     */
    fun showState(
        loading: Boolean = false,
        error: Boolean = false,
        empty: Boolean = false
    )

    fun setCloseMenuVisible(visible: Boolean)

    fun clearSuggestions()

    fun showWelcomeMessage(show: Boolean)
}
