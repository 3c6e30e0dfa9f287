/*
 * Pairs a display title with a URL string, with no validation of either.
 */
package com.zenlebex.models.legal

data class LegalLink(val title: String, val url: String)
