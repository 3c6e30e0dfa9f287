/*
 * Holds the list of newsletter options, which is empty when none is given.
 */
package com.zenlebex.service.model.newsletter

data class NewsLetterOptions(
        val options: List<NewsLetterOption> = emptyList())
