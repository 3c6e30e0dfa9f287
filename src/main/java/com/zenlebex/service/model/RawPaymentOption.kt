/*
 * Holds one payment option: its id, typeId, disabled flag, label lines, and an optional hint and
 * logo URL.
 */
package com.zenlebex.service.model

data class RawPaymentOption(
    val id: String,
    val typeId: String,
    val disabled: Boolean,
    val label: List<String>,
    val hint: String?,
    val logoUrl: String?
)
