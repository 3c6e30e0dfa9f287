/*
 * Returns a function that wraps each string in a Suggestion carrying the given isHistory flag.
 */
package app.search.suggestions

import app.suggestion.Suggestion

fun SearchSuggestionMapper(isHistory: Boolean): (String) -> Suggestion =
    { Suggestion(it, isHistory) }
