/*
 * Returns the first result of an API response cast to SearchSuggestions; any other result type
 * throws ClassCastException.
 */
package app.adapters

import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.SearchSuggestions

object SearchSuggestionsExtractor : (ApiResponse<*>) -> SearchSuggestions {
    override fun invoke(apiResponse: ApiResponse<*>): SearchSuggestions =
        apiResponse.getFirstResult() as SearchSuggestions
}
