/*
 * Flattens an OrderGroup into two display lists when it is built, and writes derived values back
 * onto the model objects. cards holds a banner, an optional info card, then for each order number
 * its header card, each order's item groups with their items, an optional payment type and the
 * order, and finally the addresses and an optional spacer. parcelCards holds each parcel followed
 * by its items, then the addresses. All the work happens in init, so both lists are complete once
 * the constructor returns.
 */
package app.orders

import app.scroll.getDDMMYYYY
import com.zenlebex.core.B4FApp
import com.zenlebex.service.model.BaseItem
import com.zenlebex.service.model.CancellationState
import com.zenlebex.service.model.Order
import com.zenlebex.service.model.OrderGroup
import com.zenlebex.service.model.OrderItem
import com.zenlebex.service.model.OrderItemGroup
import com.zenlebex.service.model.OrderState
import com.zenlebex.service.model.ReturnState

class OrderGroupItems(val orderGroup: OrderGroup, val orderInfo: String) {

  /**
   * Order number to the orders that carry it, keyed from the summary's list of numbers.
   */
  val ordersByNumber = HashMap<String, List<Order>>()
  /**
   * Order id to that order's item groups.
   */
  val itemGroupsById = HashMap<String, List<OrderItemGroup>>()
  /**
   * Item group id to that group's items.
   */
  val itemsByGroupId = HashMap<String, List<OrderItem>>()
  var pageIndex = 0
  var requestableItemCount = 0

  /**
   * Becomes false as soon as any item is PAID.
   */
  var isAllUnpaid = true

  val cards = ArrayList<OrderGroupEntry>()

  val parcelCards = ArrayList<OrderGroupEntry>()

  init {
    orderGroup.summary.orderNumbers.forEach { number ->
      ordersByNumber[number] = orderGroup.orders.filter { it.orderNumber == number }
    }

    // Copies each order's cancelation state onto its item groups, which the check at 151 later
    // reads.
    orderGroup.orders.forEach { order ->
      val id = order.id
      val cancelationState = order.cancelationState
      val itemGroups = orderGroup.orderItemGroups
        .filter { it.orderId == id }
        .onEach { group ->
          group.orderCancelationState = cancelationState
        }
      itemGroupsById[id] = itemGroups
    }

    orderGroup.orderItemGroups.forEach { group ->
      itemsByGroupId[group.id] = orderGroup.orderItems.filter { it.orderItemGroupId == group.id }
    }

    // Orders must be non-empty, since index size - 1 would otherwise be -1 and throw; this marks
    // only the very last item of the last group of the last order.
    orderGroup.orders[orderGroup.orders.size - 1].let { order ->
      itemGroupsById[order.id]?.let { it[it.size - 1] }?.let { group ->
        itemsByGroupId[group.id]?.let { it[it.size - 1] }?.let {
          it.isLastItemInGroup = group.orderCancelationState == CancellationState.NON_REQUESTABLE
        }
      }
    }

    var numberOfShippedItems = 0
    var returnInfo = false

    ordersByNumber.forEach { (_, orders) ->

      val orderNumber = orders[0].orderNumber
      // Every header card uses the group summary's creation date and the first order for that
      // number.
      cards.add(
        OrderCard(
          orderNumber,
          orderGroup.summary.creationDate.getDDMMYYYY(),
          orders[0]
        )
      )

      orders.forEach { order ->

        var requestableItemsForOrder = 0
        var returnableItemsForOrder = 0

        itemGroupsById[order.id]?.let { itemGroups ->

          itemGroups.forEach { group ->

            cards.add(group)

            val items = itemsByGroupId[group.id] as ArrayList<OrderItem>

            cards.addAll(items)

            requestableItemsForOrder += items.count { it.cancelationState == CancellationState.REQUESTABLE }

            // E.g. items that are REQUESTABLE, RETURNABLE_BY_THIRD_PARTY and RETURNED give 2.
            returnableItemsForOrder += items.count { (it.returnState == ReturnState.REQUESTABLE) || (it.returnState == ReturnState.RETURNABLE_BY_THIRD_PARTY) }

            numberOfShippedItems += items.count { it.state == OrderState.SHIPPED }

            // Each item group overwrites the flag, so the last group decides
            returnInfo = items.any { it.cancelationState == CancellationState.PENDING }

          }
        }
        order.invoices = orderGroup.invoices
        // Sums the items over the order's groups, e.g. groups of 2 and 3 items give 5; an order
        // with no groups gives 0.
        order.orderItemsCount = itemGroupsById[order.id]?.flatMap { itemsByGroupId[it.id]!! }?.size ?: 0
        order.requestableItemsCount = requestableItemsForOrder
        order.returnableItemsCount = returnableItemsForOrder

        // paymentSucceeded is nullable, and a null here throws; on success the payment type card
        // comes before the order card.
        if (order.paymentSucceeded!!) {
          cards.add(order.paymentType)
        }

        cards.add(order)

      }
    }


    addAddresses(orderGroup, cards)

    if (numberOfShippedItems > 0) {
      cards.add(SpacerCard())
    }

    // Both inserts go at index 0, so the banner added next ends up first and the info card second.
    if (returnInfo) {
      cards.add(0, InfoOrderGroupCard(message = orderInfo, description = "order_overview_info_container"))
    }

    cards.add(0, MessageBannerOrderGroupCard())

    orderGroup.let { it ->

      it.orderItems.forEach { item ->
        if (item.state == OrderState.PAID) {
          isAllUnpaid = false
          // return@forEach only ends this item's lambda and the loop goes on, so later items are
          // still checked.
          return@forEach
        }
      }

      var parcelNumber = 1

      // Parcels are numbered from 1 in list order, and each gets the localized summary state text.
      it.parcels.forEach { parcel ->
        parcel.parcelNumber = parcelNumber
        parcel.orderState = B4FApp.instance.getString(it.summary.state.stringRes)
        parcelCards.add(parcel)
        parcel.parcelItems.forEach { parcelItem ->
          parcelCards.add(parcelItem)
        }
        // Marks the last entry added for this parcel, which is its last item or the parcel itself
        // when it has no items; that entry must be a BaseItem.
        parcelCards[parcelCards.size - 1].apply { (this as BaseItem).isLastItemInGroup = true }
        parcelNumber++
      }

      // The same address objects are added to both lists.
      addAddresses(it, parcelCards)
    }

  }

  /**
   * These initializers run after init because they come later in the class, and they read the raw
   * item list.
   */
  val returnedItems: ArrayList<OrderGroupEntry> = orderGroup.orderItems.filterTo(ArrayList()) { it.returnState == ReturnState.RETURNED }
  val canceledItems: ArrayList<OrderItem> = orderGroup.orderItems.filterTo(ArrayList()) { it.cancelationState == CancellationState.CANCELED }

  companion object {
    @JvmStatic
    fun addAddresses(orderGroup: OrderGroup, list: ArrayList<OrderGroupEntry>) {
      orderGroup.shippingAddress.addressKind = "Lieferadresse"
      list.add(orderGroup.shippingAddress)
      orderGroup.billingAddress.addressKind = "Rechnungsadresse"
      orderGroup.billingAddress.isLastGroupMember = true
      list.add(orderGroup.billingAddress)
    }
  }
}
