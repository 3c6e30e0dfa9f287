/*
 * Mutable title and HTML body text, both empty by default.
 */
package com.zenlebex.service.model

data class ConnectivityMessage(
    var title: String = "",
    var htmlText: String = ""
)
