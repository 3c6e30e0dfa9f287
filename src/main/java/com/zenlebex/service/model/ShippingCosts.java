/*
 * Gson-mapped shipping totals: an overall amount under the totalShippingCosts key, plus one
 * SubShippingCost per entry group. They default to zero and an empty list.
 */
package com.zenlebex.service.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ShippingCosts implements Serializable {

  public static final String TOTAL_SHIPPING_COSTS = "totalShippingCosts";

  @SerializedName(TOTAL_SHIPPING_COSTS)
  public final BigDecimal   totalShippingCosts  = BigDecimal.ZERO;

  /**
   * @see SubShippingCost
   */
  public final List<SubShippingCost> subShippingCosts = Collections.emptyList();
}
