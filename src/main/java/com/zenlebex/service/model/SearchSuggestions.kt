/*
 * Immutable list of suggestion strings, empty when none is supplied.
 */
package com.zenlebex.service.model

data class SearchSuggestions(
    val suggestions: List<String> = emptyList()
)
