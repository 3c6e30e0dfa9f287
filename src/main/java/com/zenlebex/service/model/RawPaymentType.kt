/*
 * Describes one payment type; optionId and hint may be null, while name, description and logoUrl
 * must be given.
 */
package com.zenlebex.service.model

data class RawPaymentType(
    val id: String,
    val optionId: String?,
    val name: String,
    val hint: String?,
    val description: String,
    val logoUrl: String,
    val disabled: Boolean
)
