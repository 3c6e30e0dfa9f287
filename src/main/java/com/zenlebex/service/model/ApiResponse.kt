/*
 * Holds a list of results together with its Meta.
 */
package com.zenlebex.service.model

data class ApiResponse<out T>(
    val result: List<T> = emptyList(),
    val meta: Meta = Meta()
) {
    /**
     * first() throws NoSuchElementException when result is empty.
     */
    fun getFirstResult(): T {
        return result.first()
    }
}
