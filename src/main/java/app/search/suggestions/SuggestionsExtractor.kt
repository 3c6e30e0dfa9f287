/*
 * A function that reads the suggestions list from a SearchSuggestions result. The list may be
 * null.
 */
package app.search.suggestions

import com.zenlebex.service.model.SearchSuggestions

val SuggestionsExtractor: (SearchSuggestions) -> List<String>? = { it.suggestions }
