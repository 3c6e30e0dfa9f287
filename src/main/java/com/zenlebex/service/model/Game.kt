/*
 * Describes a game with string fields; each defaults to empty, so it can be built with no
 * arguments.
 */
package com.zenlebex.service.model

data class Game(val id: String = "", val imageUrl: String = "",
                val placement: String = "", val state: String = "",
                val url: String = "")
