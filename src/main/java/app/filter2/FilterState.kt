/*
 * Data class of five filter fields, giving value equality and copy(); prices are unchecked Ints.
 */
package app.filter2

import sort.SortOption

data class FilterState constructor(
    val category: String?,
    val facets: List<String>,
    val sorting: SortOption,
    val selectedMinPrice: Int,
    val selectedMaxPrice: Int
)
