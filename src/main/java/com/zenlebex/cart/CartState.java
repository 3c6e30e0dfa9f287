/*
 * Holds the cart's checkout choices: which existing order, if any, the new order extends, the
 * shipping and billing addresses, and the shipping-cost savings per extendable order group. It is
 * filled as order groups and address recommendations arrive, and is parcelled whole so its fields
 * survive screen recreation.
 */
package com.zenlebex.cart;

import android.text.TextUtils;

import com.zenlebex.service.model.Address;
import com.zenlebex.service.model.OrderGroup;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CartState {
  protected String extendedOrderId;
  protected Address shippingAddress;
  protected Address billingAddress;
  /**
   * Stays null until the first onExtendableOrderGroupsReceived call; null, not empty, marks that
   * nothing was received yet.
   */
  protected List<OrderGroupSaving> extendableOrderGroups;

  public CartState() {}

  protected CartState(String extendedOrderId, Address shippingAddress, Address billingAddress,
                      List<OrderGroupSaving> extendableOrderGroups) {
    this.extendedOrderId = extendedOrderId;
    this.shippingAddress = shippingAddress;
    this.billingAddress  = billingAddress;
    this.extendableOrderGroups = extendableOrderGroups;
  }

  public void onExtendableOrderGroupsReceived(List<OrderGroup> extendableOrderGroups) {
    // Must be computed before the list field is replaced below, since replacing it makes
    // receivedExtendableOrderGroups true.
    boolean firstReceived = !receivedExtendableOrderGroups();

    this.extendableOrderGroups = new ArrayList<>(extendableOrderGroups.size());
    for (OrderGroup orderGroup : extendableOrderGroups) {
      this.extendableOrderGroups.add(new OrderGroupSaving(orderGroup.getSummary().getId(), orderGroup.getShippingCostsSavings()));
    }

    // Example: a first call with groups A and B selects A; a later call with B and C keeps A,
    // unless the new list is empty, which clears the choice.
    if (extendableOrderGroups.isEmpty()) {
      // make sure we don't extend an order if there are none
      extendedOrderId = null;
    } else if (firstReceived) {
      // if this is the first time we get extendable order groups select the first entry by default
      extendedOrderId = extendableOrderGroups.get(0).getSummary().getId();
    }
  }

  public boolean receivedExtendableOrderGroups() {
    return extendableOrderGroups != null;
  }
  
  public List<OrderGroupSaving> getExtendableOrderGroups() {
    return extendableOrderGroups;
  }

  public String getExtendedOrderId() {
    return extendedOrderId;
  }

  /**
   * The match ignores case and is false when no order is extended; orderId must not be null.
   */
  public boolean extendsOrder(String orderId) {
    return orderId.equalsIgnoreCase(extendedOrderId);
  }

  /**
   * Copies only the two addresses from the group; the extended order id is set separately through
   * setExtendedOrderId.
   */
  public void setExtendedOrder(OrderGroup orderGroup) {
    setShippingAddress(orderGroup.getShippingAddress());
    setBillingAddress(orderGroup.getBillingAddress());
  }

  public void setExtendedOrderId(String extendedOrderId) {
    this.extendedOrderId = extendedOrderId;
  }

  public Address getShippingAddress() {
    return shippingAddress;
  }

  public void setShippingAddress(Address shippingAddress) {
    this.shippingAddress = shippingAddress;
  }

  public Address getBillingAddress() {
    return billingAddress;
  }

  public void setBillingAddress(Address billingAddress) {
    this.billingAddress = billingAddress;
  }

  public boolean extendsOrder() {
    return !TextUtils.isEmpty(extendedOrderId);
  }

  public boolean isShippingAddressSelected() {
    return shippingAddress != null;
  }

  /**
   * Unlike isShippingAddressSelected, an address with a null or empty id counts as not chosen, so
   * handleAddressRecommendations may replace it.
   */
  public boolean hasUserSelectedShippingAddress() {
    return !TextUtils.isEmpty(getShippingAddressId());
  }
  
  public boolean hasUserSelectedBillingAddress() {
    return (billingAddress != null && !TextUtils.isEmpty(billingAddress.getId()));
  }

  public boolean isSelectedShippingAddress(Address address) {
    // Requires the selected shipping address to have a non-null id, since equals is called on it.
    return isShippingAddressSelected() && this.shippingAddress.getId().equals(address.getId());
  }
  
  public boolean shippingAddressEqualsBillingAddress() {
    return isShippingAddressSelected() && billingAddress != null && TextUtils.equals(billingAddress.getId(), shippingAddress.getId());
  }

  public String getShippingAddressId() {
    return shippingAddress == null ? null : shippingAddress.getId();
  }
  
  /**
   * Each recommendation replaces only an address whose id is missing; a null recommendation clears
   * such an address.
   */
  public void handleAddressRecommendations(Address shippingRecommendation, Address billingRecommendation) {
    if (!hasUserSelectedBillingAddress()) {
      setBillingAddress(billingRecommendation);
    }
    if (!hasUserSelectedShippingAddress()) {
      setShippingAddress(shippingRecommendation);
    }
  }

}
