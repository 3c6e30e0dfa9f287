/*
 * Holds an OrderGroupSummary from the service unchanged in raw, adding no behavior of its own.
 */
package com.zenlebex.models;

import com.zenlebex.service.model.OrderGroupSummary;

public class OrderGroupSummaryModel {

    public final OrderGroupSummary raw;

    public OrderGroupSummaryModel(OrderGroupSummary summary) {
        raw = summary;
    }
}
