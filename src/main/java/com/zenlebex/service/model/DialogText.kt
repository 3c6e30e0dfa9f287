/*
 * Mutable title and message pair, both empty by default.
 */
package com.zenlebex.service.model

data class DialogText(
    var title: String = "",
    var message: String = ""
)
