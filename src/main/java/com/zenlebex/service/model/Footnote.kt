/*
 * Pairs a reference string with its footnote text as one immutable value.
 */
package com.zenlebex.service.model

data class Footnote(val reference: String, val footnote: String)
