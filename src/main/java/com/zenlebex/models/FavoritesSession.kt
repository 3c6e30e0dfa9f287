/*
 * Keeps per-product favorite flags in memory, and unknown ids read as not favorite.
 */
package com.zenlebex.models

class FavoritesSession {

    var map: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Marks the given ids false instead of removing them from the map.
     */
    fun clear(globalProductIds: List<String>) {
        globalProductIds.forEach {
            map[it] = false
        }
    }

    fun set(globalProductId: String, value: Boolean) {
        map[globalProductId] = value
    }

    fun contains(productId: String): Boolean {
        return map[productId] ?: false
    }

    fun clearAll() {
        map.clear()
    }

}
