/*
 * Names a group of LayoutDescriptionItem inserts keyed by Int, so each key holds at most one item.
 */
package com.zenlebex.models.layouts

data class InsertMapItems(val name: String,
                          val inserts: Map<Int, LayoutDescriptionItem>)
