/*
 * Pairs an identifier and description with an ordered list of LayoutDescriptionItem entries.
 */
package com.zenlebex.models.layouts

data class LayoutDescription(val identifier: String,
                             val description: String,
                             val items: List<LayoutDescriptionItem>)
