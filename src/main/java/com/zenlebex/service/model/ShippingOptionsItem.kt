/*
 * Mutable id, title and hint strings, each defaulting to empty.
 */
package com.zenlebex.service.model

class ShippingOptionsItem(
    var id: String = "",
    var title: String = "",
    var hint: String = ""
)
