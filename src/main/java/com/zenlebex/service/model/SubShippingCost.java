/*
 * The shipping cost for one entry group, pairing a default amount with a current amount. The has*
 * checks compare these amounts with zero and with each other.
 */
package com.zenlebex.service.model;

import java.io.Serializable;
import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class SubShippingCost implements Serializable {

  public static final String KEY_CURRENT_SHIPPING_COSTS = "currentShippingCosts";
  public static final String KEY_DEFAULT_SHIPPING_COSTS = "defaultShippingCosts";
  public static final String KEY_ENTRY_GROUP_ID         = "entryGroupId";

  @SerializedName(KEY_DEFAULT_SHIPPING_COSTS)
  public final BigDecimal defaultShippingCosts = BigDecimal.ZERO;

  /**
   * Initialized from defaultShippingCosts, which is declared above and so already holds ZERO.
   */
  @SerializedName(KEY_CURRENT_SHIPPING_COSTS)
  public final BigDecimal currentShippingCosts = defaultShippingCosts;

  @SerializedName(KEY_ENTRY_GROUP_ID)
  public final String entryGroupId;

  public SubShippingCost(String entryGroupId) {
    this.entryGroupId = entryGroupId;
  }

  /**
   * The no-arg form leaves the group id null.
   */
  private SubShippingCost() {
    this(null);
  }

  /**
   * True when the current amount is below the default. For example, default 4.95 and current 0
   * gives true.
   */
  public boolean hasReducedShippingCost() {
    return currentShippingCosts.compareTo(defaultShippingCosts) < 0;
  }

  public boolean hasCurrentShippingCosts() {
    return currentShippingCosts.compareTo(BigDecimal.ZERO) > 0;
  }

  public boolean hasDefaultShippingCosts() {
    return defaultShippingCosts.compareTo(BigDecimal.ZERO) > 0;
  }

  public boolean hasShippingCosts() {
    return hasCurrentShippingCosts() || hasDefaultShippingCosts();
  }

  /**
   * Both amounts are zero, so every has* check returns false.
   */
  public static SubShippingCost getEmptySubShippingCost(String entryGroupId) {
    return new SubShippingCost(entryGroupId);
  }
}
