/*
 * Mutable product set record whose default date range runs from the epoch to the largest
 * representable Date, covering all time.
 */
package com.zenlebex.service.model

import java.util.Date

data class ProductSet(
        var id: String = "",
        var filterOptionsId: String = "",
        var features: List<String> = emptyList(),
        var imageUrlTemplate: String = "",
        var name: String = "",
        var headline: String? = null,
        var startDate: Date = Date(0),
        var endDate: Date = Date(Long.MAX_VALUE)
)
