/*
 * Presenter for the search screen that turns a query into suggestions and keeps a recent-search
 * list. An empty query lists the stored history; any other text asks the remote API for
 * suggestions, and each run replaces the previous subscription. Picking a suggestion moves it to
 * the front of the history, capped at ten, then opens the product list. Deleting a history entry
 * saves the shortened list and reloads the history view.
 */
package com.zenlebex.ui.components.search

import app.adapters.SearchSuggestionsExtractor
import androidx.core.app.SchedulerHelper
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import search.SearchPresenterContract
import app.suggestion.Suggestion
import app.search.suggestions.ListAsIterable
import app.search.suggestions.ListToIterableMapper
import app.search.suggestions.SearchHistoryViewModel
import app.search.suggestions.SearchRepositoryViewModel
import app.search.suggestions.SearchSuggestionMapper
import app.search.suggestions.SearchViewModel
import app.search.suggestions.SuggestionsExtractor

class SearchPresenter(
    private val searchRepository: SearchRepositoryViewModel,
    private val recentSearches: SearchHistoryViewModel,
    private val searchHistory: SearchViewModel,
    private val trackingUtils: AnalyticsTracker2
) : BasePresenter<SearchView>(), SearchPresenterContract {

    /**
     * The latest suggestion request, kept so a new search can drop it from the composite before
     * results from an older query arrive.
     */
    private var suggestionsSubscription: Disposable? = null

    override fun search(query: String) {
        view?.apply {
            clearSuggestions()
            setCloseMenuVisible(query.isNotEmpty())
        }
        // With no composite disposable available, the view is cleared but no request is made.
        val compositeDisposable = disposable
        if (compositeDisposable != null) {
            val repository = searchRepository
            // an empty query lists the search history, otherwise the remote suggestions
            val suggestionTexts = if (query.isEmpty()) {
                // Throws if the repository has no store.
                Single.just(repository.store!!.searchHistory)
                    .flattenAsObservable { ListToIterableMapper(it).filterIsInstance<String>() }
            } else {
                repository.remoteRepository.api.apiStub.getSearchSuggestions(query)
                    .map(SearchSuggestionsExtractor)
                    .map { SuggestionsExtractor(it).orEmpty() }
                    .flattenAsObservable { ListAsIterable(it).filterIsInstance<String>() }
            }
            val suggestionList = SchedulerHelper.applySchedulers(
                suggestionTexts.map(SearchSuggestionMapper(query.isEmpty())).toList()
            )
            // Removing the old subscription from the composite stops stale results from reaching
            // the view.
            suggestionsSubscription?.let { compositeDisposable.remove(it) }
            val subscription = suggestionList
                .doOnSubscribe { view?.showState(true, false, false) }
                .subscribe({ suggestions ->
                    view?.apply {
                        // Example: no suggestions for "ab" (length 2) shows the message, but none
                        // for "abc" does not; an empty history for the empty query also shows it.
                        showWelcomeMessage(suggestions.isEmpty() && query.length <= 2)
                        showSuggestions(suggestions)
                    }
                }, {
                    // A failure is reported as the empty state, which the screen shows with a
                    // retry.
                    view?.showState(false, false, true)
                })
            compositeDisposable.add(subscription)
            suggestionsSubscription = subscription
        }
    }

    override fun onResume() {
        this.trackingUtils.trackScreenView(ScreenName.SEARCH)
    }

    // The input and the history are set up once the view is ready.
    override fun loadScreen() = reset()

    override fun reset() {
        view?.apply {
            setupSearchInput()
        }
        search("")
    }

    override fun onSuggestionSelected(suggestion: Suggestion) {
        val tracker = this.trackingUtils
        val gaTracker = tracker.gaTracker
        val customParam = suggestion.text
        // This tracking hit is sent only when a raw tracker exists; the history update runs either
        // way.
        if (gaTracker != null) {
            // free-text search event
            val builder = HashMap<String, String?>()
            builder["&t"] = "event"
            builder["&ec"] = "Suche"
            builder["&ea"] = "Freitextsuche"
            builder["&cd28"] = customParam
            builder["&ni"] = "0"
            builder["&el"] = "Android-App"
            gaTracker.send(builder)
        }
        val recent = recentSearches
        val searchText = customParam
        val store = recent.store!!
        val list = store.searchHistory
        val indexOf = list.indexOf(searchText)
        // Example: history [a, b, c] and pick c gives index 2, so c is removed and put first,
        // giving [c, a, b]; a new text (index -1) is only put first, and an entry already first is
        // neither changed nor saved.
        if (indexOf != 0) {
            if (indexOf > 0) {
                list.removeAt(indexOf)
            }
            list.add(0, searchText)
            // Only the first ten entries are kept.
            store.saveSearchHistory(list.take(10))
        }
        view?.openProductSet(customParam)
    }

    override fun onSearchSubmitted(text: String) {
        // Runs the search first so the list reflects the typed text, then records and opens it as
        // if it were picked.
        search(text)
        onSuggestionSelected(Suggestion(text, false))
    }

    override fun onSuggestionDeleted(suggestion: Suggestion) {
        // Only history entries can be deleted; remote suggestions are ignored.
        if (suggestion.isHistory) {

            val history = this.searchHistory
            val text = suggestion.text
            val store = history.store!!
            val list = store.searchHistory
            val indexOf = list.indexOf(text)
            if (indexOf >= 0) {
                // If it is in our history list, remove it
                list.removeAt(indexOf)
            }
            // The list is saved even when the text was not found.
            store.saveSearchHistory(list)

            // Reloads the history so the deleted entry disappears from the list.
            search("")
        }
    }

    override fun onCloseClicked() {
        view?.clearQuery()
    }
}
