/*
 * Holds the ordered size-adviser categories, and is carried in parcels through Parceler.
 */
package com.zenlebex.ui.components.product.details.adviser

import org.parceler.Parcel

@Parcel
class SizeAdviser(
    val categories: List<SizeAdviserCategory>
)
