/*
 * Plain holder for an order group summary, with its state, date, total and the order numbers and
 * campaigns it covers.
 */
package com.zenlebex.service.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Data object for the mapping of the order summary
 */
public class RawOrderGroupSummary {
    /**
     * A fixed-size list: add or remove throws UnsupportedOperationException.
     */
    public static final List<String> SUCCESSFULL_STATES = Arrays
            .asList("RETURNED", "SHIPPED", "PAID", "OTHER");

    public String id;
    public String state;
    public Date creationDate;
    public BigDecimal totalAmount;
    public ArrayList<String> orderNumbers;
    public ArrayList<RawOrderCampaign> campaigns;
}
