/*
 * Adapts a LinkedOrderItemGroup for sectioned lists: its raw group is the section header and its
 * order items are the children.
 */
package com.zenlebex.service.model

import com.zenlebex.models.LinkedOrderItemGroup

import sections.ChildItemsProvider

class OrderEntrySection(private val orderItemGroup: LinkedOrderItemGroup) : ChildItemsProvider<OrderItem> {
    fun getSectionItem(): OrderItemGroup = orderItemGroup.raw

    override fun getChildItems(): List<OrderItem> = orderItemGroup.orderItems
}
