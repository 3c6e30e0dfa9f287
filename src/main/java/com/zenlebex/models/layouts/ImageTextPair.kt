/*
 * Holds an icon string and a text string, both mutable and defaulting to empty.
 */
package com.zenlebex.models.layouts

data class ImageTextPair(var icon: String = "",
                         var text: String = "")
