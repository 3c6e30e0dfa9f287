/*
 * Wraps raw order groups as a page of summary models, each built from its group's summary, in
 * input order.
 */
package com.zenlebex.models

import com.zenlebex.service.model.Pagination
import com.zenlebex.service.model.RawOrderGroup

/**
 * A null pagination throws NullPointerException here.
 */
class OrderGroupsResponse(orders: List<RawOrderGroup>, pagination: Pagination?) :
    PaginatedResponse<OrderGroupSummaryModel>(pagination!!, parseOrderGroups(orders)) {

    companion object {
        fun parseOrderGroups(orders: List<RawOrderGroup>): List<OrderGroupSummaryModel> {
            return orders.map { OrderGroupSummaryModel(it.summary) }.toList()
        }
    }
}
