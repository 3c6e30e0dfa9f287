/*
 * Lists product states; byName matches a name ignoring case and returns UNKNOWN when nothing
 * matches, never null.
 */
package com.zenlebex.service.model

enum class ProductState {
    AVAILABLE,
    RESERVED,
    SOLD_OUT,
    UNAVAILABLE,
    UNKNOWN;

    companion object {

        @JvmStatic
        fun byName(name: String): ProductState =
            ProductState.values()
                .firstOrNull { name.equals(it.name, ignoreCase = true) }
                ?: ProductState.UNKNOWN
    }
}
