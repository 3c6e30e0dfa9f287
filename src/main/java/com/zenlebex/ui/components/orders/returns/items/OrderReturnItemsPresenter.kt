/*
 * Turns an order group into the two return lists for the view and keeps the user's selection of
 * items to return until they continue. loadOrderGroup does its work only once per presenter: it
 * indexes the group with OrderGroupItems and pushes both lists through showOrderGroup. Selection
 * lives in returnItemsById, keyed by order item id; checking an item first asks the view for a
 * return reason, and only the wrapper coming back through onReturnItemSelected is stored.
 * onContinue turns the stored wrappers into the arguments for the return-methods screen and needs
 * loadOrderGroup to have run first.
 */
package com.zenlebex.ui.components.orders.returns.items

import com.zenlebex.service.model.OrderGroup
import com.zenlebex.service.model.OrderItem
import com.zenlebex.service.model.ReturnItemWrapper
import com.zenlebex.service.model.ReturnState
import com.zenlebex.tracking.AnalyticsTracker
import com.zenlebex.ui.base.BasePresenter
import app.scroll.getDDMMYYYY
import app.orders.OrderGroupItems
import app.orders.OrderReturnInfoCards
import app.orders.OrderCard
import app.orders.OrderGroupEntry
import app.returnitems.OrderReturnItemsPresenterContract
import app.returnitems.OrderReturnItemsView
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class OrderReturnItemsPresenter(
        private val firebaseAnalyticsTracker: AnalyticsTracker) : BasePresenter<OrderReturnItemsView>(), OrderReturnItemsPresenterContract {

    /**
     * Set once by loadOrderGroup; its requestableItemCount is raised there while the first-party
     * list is built and later decides how the third-party list is laid out.
     */
    lateinit var orderGroupHelper: OrderGroupItems
    /**
     * Holds one wrapper per selected item; whether it is empty drives every setButtonsEnabled
     * call.
     */
    private val returnItemsById: HashMap<String, ReturnItemWrapper> = HashMap()

    override fun loadOrderGroup(group: OrderGroup, cards: OrderReturnInfoCards) {
        // Later calls, such as those from each onStart, return here, so the counter is not raised
        // twice and the current selection stays.
        if (!::orderGroupHelper.isInitialized) {
            orderGroupHelper = OrderGroupItems(group, "")

            view?.let { orderReturnItemsView ->
                // First-party list: order card and info card per entry, followed by the requestable items
                val firstPartyReturnDetails = cards.firstPartyReturnDetails
                var firstPartyReturnItems = ArrayList<OrderGroupEntry>()
                // For one order number with two requestable items and one third-party item, this
                // loop yields [OrderCard, first-party card, item1, item2] and the loop below
                // yields [third-party card, item3].
                for (entry in orderGroupHelper.ordersByNumber.entries) {
                    val firstOrder = entry.value[0]
                    firstPartyReturnItems.add(OrderCard(
                            firstOrder.orderNumber,
                            orderGroupHelper.orderGroup.summary.creationDate.getDDMMYYYY(),
                            firstOrder
                    ))
                    firstPartyReturnItems.add(firstPartyReturnDetails)
                    for (order in entry.value) {
                        val orderItemGroups = orderGroupHelper.itemGroupsById[order.id]
                        if (orderItemGroups != null) {
                            for (orderItemGroup in orderItemGroups) {
                                // The cast needs an entry in itemsByGroupId for every group id
                                // listed for the order.
                                for (item in orderGroupHelper.itemsByGroupId[orderItemGroup.id] as ArrayList<OrderItem>) {
                                    if (item.returnState == ReturnState.REQUESTABLE) {
                                        firstPartyReturnItems.add(item)
                                        orderGroupHelper.requestableItemCount++
                                    }
                                }
                            }
                        }
                    }
                }
                // Without any requestable item only cards would remain, so the list is replaced by
                // an empty one, which the view hides.
                if (orderGroupHelper.requestableItemCount <= 0) {
                    firstPartyReturnItems = ArrayList()
                }

                // Third-party list: order cards are only added here when the first-party list shows none
                val thirdPartyReturnDetails = cards.thirdPartyReturnDetails
                val thirdPartyReturnItems = ArrayList<OrderGroupEntry>()
                for (entry in orderGroupHelper.ordersByNumber.entries) {
                    // When requestable items exist, the order cards already head the first-party
                    // list, so this list carries only info cards and items.
                    if (orderGroupHelper.requestableItemCount == 0) {
                        val firstOrder = entry.value[0]
                        thirdPartyReturnItems.add(OrderCard(
                                firstOrder.orderNumber,
                                orderGroupHelper.orderGroup.summary.creationDate.getDDMMYYYY(),
                                firstOrder
                        ))
                    }
                    thirdPartyReturnItems.add(thirdPartyReturnDetails)
                    for (order in entry.value) {
                        val orderItemGroups = orderGroupHelper.itemGroupsById[order.id]
                        if (orderItemGroups != null) {
                            for (orderItemGroup in orderItemGroups) {
                                for (item in orderGroupHelper.itemsByGroupId[orderItemGroup.id] as ArrayList<OrderItem>) {
                                    if (item.returnState == ReturnState.RETURNABLE_BY_THIRD_PARTY) {
                                        thirdPartyReturnItems.add(item)
                                    }
                                }
                            }
                        }
                    }
                }

                // A third-party list holding info cards but no OrderItem is sent as empty, so the
                // view hides it and its header.
                orderReturnItemsView.showOrderGroup(
                        group,
                        firstPartyReturnItems,
                        if (thirdPartyReturnItems.none { it is OrderItem }) ArrayList() else thirdPartyReturnItems
                )
            }
        }
    }

    override fun onReturnItemSelected(returnItemWrapper: ReturnItemWrapper, position: Int) {
        // Stored under the item's id, so picking a reason again for the same item overwrites the
        // earlier wrapper.
        returnItemsById[returnItemWrapper.orderItem.id] = returnItemWrapper
        view?.updateReturnReason(id = returnItemWrapper.orderItem.id,
                position = position,
                returnReason = returnItemWrapper.returnReasonLabel,
                checked = true)
        view?.setButtonsEnabled(returnItemsById.isNotEmpty())
    }

    override fun onContinue() {
        val returnItemsByOrderId: LinkedHashMap<String, ReturnItemWrapper> = LinkedHashMap()
        // Copies every stored wrapper; HashMap iteration order is unspecified, so which item ends
        // up at DEFAULT_POSITION does not follow the order of selection.
        val returnItems = ArrayList<ReturnItemWrapper>().also { returnItemWrappers ->
            returnItemsById.forEach { entry ->
                if (returnItemWrappers.add(entry.value)) {
                    returnItemsByOrderId[entry.key] = entry.value
                }
            }
        }

        // Indexing needs at least one stored wrapper, and setButtonsEnabled enables Next only
        // while returnItemsById is non-empty. If that item has no group id, nothing happens.
        val orderItemGroupId = returnItems[OrderReturnItemsActivity.DEFAULT_POSITION].orderItem.orderItemGroupId
        orderItemGroupId?.let {

            view?.let { orderReturnItemsView ->
                val orderGroupId = orderGroupHelper.orderGroup.summary.id

                // Resolve the order of the item group, then that order's number
                var orderId = ""
                itemGroups@ for (entry in orderGroupHelper.itemGroupsById.entries) {
                    for (orderItemGroup in entry.value) {
                        if (orderItemGroup.id == orderItemGroupId) {
                            orderId = orderItemGroup.orderId
                            break@itemGroups
                        }
                    }
                }
                var orderNumber = ""
                orders@ for (entry in orderGroupHelper.ordersByNumber.entries) {
                    for (order in entry.value) {
                        if (order.id == orderId) {
                            orderNumber = order.orderNumber
                            break@orders
                        }
                    }
                }

                // Both lookups fall back to an empty string when nothing matches, and the order
                // number found above, not the internal order id, is what is passed as orderId.
                orderReturnItemsView.navigateToReturnMethods(
                        returnItemWrappers = returnItems,
                        orderGroupId = orderGroupId,
                        orderId = orderNumber,
                        orderCountry = orderGroupHelper.orderGroup.shippingAddress.country
                )
            }
        }

    }

    override fun onReturnReasonClicked(orderItem: OrderItem, position: Int) {
        view?.showReturnReasons(orderItem, position)
    }

    override fun onTrackReturnClick() {
        // Logs a fixed event name with an empty parameter list.
        firebaseAnalyticsTracker.logEventWithParameters("order_details_return_click", ArrayList<String>())
    }

    override fun onItemChecked(orderItem: OrderItem, isChecked: Boolean, position: Int) {
        // Checking only opens the reason dialog; the item enters returnItemsById once
        // onReturnItemSelected fires. Unchecking removes it and clears the row at once.
        if (isChecked) {
            view?.showReturnReasons(orderItem, position)
        } else {
            val itemId = orderItem.id
            returnItemsById.remove(itemId)
            view?.updateReturnReason(id = itemId, position = position, returnReason = "", checked = false)
            view?.setButtonsEnabled(returnItemsById.isNotEmpty())
        }
    }

    override fun onDeselectAll() {
        // The stored selection and the adapter's ids are both cleared, after which Next is
        // disabled because the map is empty.
        returnItemsById.clear()
        view?.clearSelectedItems()
        view?.setButtonsEnabled(returnItemsById.isNotEmpty())
    }
}
