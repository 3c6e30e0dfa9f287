/*
 * A category is a list of path strings plus a urlPath.
 */
package com.zenlebex.ui.components.product.details.adviser

import org.parceler.Parcel

@Parcel
class SizeAdviserCategory(
    val path: List<String> = listOf(),
    val urlPath: String = ""
)
