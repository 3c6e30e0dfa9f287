package com.zenlebex.service.model

import com.zenlebex.models.LinkedOrderItemGroup

import sections.ChildItemsProvider as a

class OrderEntrySection(private val orderItemGroup: LinkedOrderItemGroup) : a<OrderItem> {
    /**
     * The raw group is the section header; its order items are the children.
     */
    fun getSectionItem(): OrderItemGroup = orderItemGroup.raw

    override fun getChildItems(): List<OrderItem> = orderItemGroup.orderItems
}
