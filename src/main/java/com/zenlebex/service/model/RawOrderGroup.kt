/*
 * Wraps an optional OrderGroupSummary, and summary stays null until assigned.
 */
package com.zenlebex.service.model

data class RawOrderGroup(
    var summary: OrderGroupSummary? = null
)
