/*
 * Pairs a BasketEntryGroup with its BasketEntry list and exposes the list as child items.
 */
package com.zenlebex.service.model

import sections.ChildItemsProvider

class BasketEntrySection(
    private val childList: List<BasketEntry> = emptyList(),
    val basketEntryGroup: BasketEntryGroup
) : ChildItemsProvider<BasketEntry> {

    override fun getChildItems() = childList
}
