/*
 * Mutable selected string plus available ShippingOptionsItem entries, empty by default.
 */
package com.zenlebex.service.model

class ShippingOptions(
    var selected: String = "",
    var available: List<ShippingOptionsItem> = emptyList()
)
