/*
 * Paging information mapped from JSON by Gson through the serialized names, with currentPage
 * counted from zero.
 */
package com.zenlebex.service.model

import com.google.gson.annotations.SerializedName

class Pagination {

    @SerializedName(value = "currentNo")
    var currentPage = 0
        private set

    @SerializedName(value = "totalItems")
    var totalItems = 0
        private set

    @JvmField
    @SerializedName(value = "totalNo")
    val numberOfPages: Int = 1

    fun isFirstPage(): Boolean {
        return currentPage == 0
    }

    fun isLastPage(): Boolean {
        // If currentPage is 2 and numberOfPages is 3, this is true; with the defaults 0 and 1, the
        // page is both the first and the last.
        return currentPage + 1 == numberOfPages
    }
}
