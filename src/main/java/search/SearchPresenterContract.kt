package search

import app.mvp.BaseView
import app.suggestion.Suggestion
import com.zenlebex.ui.components.search.SearchView

/**
 * Actions of the search screen: typing, choosing, submitting and deleting suggestions.
 */
interface SearchPresenterContract : BaseView<SearchView> {

    fun search(query: String)

    fun onSuggestionSelected(suggestion: Suggestion)

    fun onSearchSubmitted(text: String)

    fun onSuggestionDeleted(suggestion: Suggestion)

    fun onCloseClicked()
}
