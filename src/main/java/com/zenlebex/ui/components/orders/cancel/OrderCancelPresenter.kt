/*
 * Loads one order group, builds the entries the view shows for cancellation, keeps the set of
 * selected item ids and sends the cancellation request for that set. showOrderItems stores the
 * order number and group id, fetches the group, counts its REQUESTABLE items into totalOrderCount
 * and passes the view one list per order number plus a list of the other items. loadOrders,
 * clearSelection and showSelectedItems all change the shared selection set and then call
 * updateSelection, which compares its size with totalOrderCount. showLoading sends the selection
 * using the ids stored by showOrderItems, so showOrderItems must run first.
 */
package com.zenlebex.ui.components.orders.cancel

import androidx.core.app.SchedulerHelper
import com.zenlebex.models.LinkedOrderGroup
import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.CancellationState
import com.zenlebex.service.model.OrderItem
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import app.scroll.getDDMMYYYY
import app.orders2.OrderGroupPresenter
import app.orders2.OrderGroupView
import app.orders.InfoOrderGroupCard
import app.orders.OrderCard
import app.orders.OrderGroupEntry
import app.orders.OrderGroupItems
import app.remote.CancelOrderUseCase
import app.functional.UnauthorizedRetry

@SuppressWarnings("TooManyFunctions")
class OrderCancelPresenter (
    private val orderCancelRepository: CancelOrderUseCase,
    private val tracking: AnalyticsTracker2
) : BasePresenter<OrderGroupView>(), OrderGroupPresenter {

    /**
     * Ids of the items picked for cancellation; showSelectedItems replaces this set with the
     * caller's own instance.
     */
    private var selectedOrderItemIds = HashSet<String>()
    /**
     * Count of REQUESTABLE items in the loaded group; stays 0 until a load succeeds.
     */
    private var totalOrderCount = 0
    private var requestableItems: List<OrderItem>? = null
    /**
     * Assigned only when a load succeeds.
     */
    private lateinit var orderGroupHelper: OrderGroupItems
    private var orderGroupId = ""
    private var orderNumber = ""

    override fun showOrderItems(orderNumber: String?, orderGroupId: String?, orderDetailsCard: InfoOrderGroupCard, otherItemsCard: InfoOrderGroupCard) {
        // Both ids must be non-null; a null throws before any request is made.
        this.orderNumber = orderNumber!!
        this.orderGroupId = orderGroupId!!
        // The fetch is retried through UnauthorizedRetry, the first result is wrapped, and the
        // count is taken in map before subscribe builds the lists.
        disposable?.add(
            SchedulerHelper.applySchedulers(UnauthorizedRetry.retryOnUnauthorizedSingle(orderCancelRepository.remoteRepository.sessionStore.userStub.getOrderGroup(orderGroupId)).map { LinkedOrderGroup(it.getFirstResult()) })
                .doOnSubscribe { view?.showEmptyState() }
                .map(::initRequestableAndTotalOrderCount)
                .subscribe { loaded, throwable ->
                    if (throwable != null) {
                        // On failure only the empty state is hidden; lists and counts keep their
                        // earlier values.
                        view?.hideEmptyState()
                    } else {
                        // Without an error the order group is there.
                        val orderGroup: LinkedOrderGroup = loaded!!
                        orderGroupHelper = OrderGroupItems(orderGroup.raw, "")

                        // clearSelection selects exactly these items when nothing is selected.
                        requestableItems = orderGroupHelper.orderGroup.orderItems.filter { it.cancelationState == CancellationState.REQUESTABLE }

                        view?.let { orderView ->
                            val raw = orderGroup.raw

                            // one order card and details card per order, followed by its requestable items
                            val cancelItems = ArrayList<OrderGroupEntry>()
                            // Each order number yields an OrderCard from its first order, then the
                            // details card, then the requestable items of every order under that
                            // number, reached through item groups; two orders with one requestable
                            // item each give card, details, item, item.
                            orderGroupHelper.ordersByNumber.forEach {
                                cancelItems.add(
                                    OrderCard(
                                        it.value[0].orderNumber,
                                        orderGroupHelper.orderGroup.summary.creationDate.getDDMMYYYY(),
                                        it.value[0]
                                    )
                                )
                                // The same orderDetailsCard instance is added once per order
                                // number.
                                cancelItems.add(orderDetailsCard)
                                for (order in it.value) {
                                    orderGroupHelper.itemGroupsById[order.id]?.forEach { itemGroup ->
                                        for (item in orderGroupHelper.itemsByGroupId[itemGroup.id] as ArrayList<OrderItem>) {
                                            if (item.cancelationState == CancellationState.REQUESTABLE) {
                                                cancelItems.add(item)
                                            }
                                        }
                                    }
                                }
                            }

                            val otherItems = ArrayList<OrderGroupEntry>()
                            otherItems.add(otherItemsCard)
                            // The list is the header card followed by every item that is not
                            // REQUESTABLE.
                            otherItems.addAll(orderGroupHelper.orderGroup.orderItems.filter { it.cancelationState != CancellationState.REQUESTABLE })

                            // the card alone is not shown
                            orderView.showOrderGroup(raw, cancelItems, if (otherItems.size <= 1) emptyList() else otherItems)
                        }
                        // Reports totalOrderCount to the view after the lists are shown, whatever
                        // the selection holds.
                        view?.removeItem(totalOrderCount)
                    }
                }
        )
    }

    /**
     * Only asks the view to show progress; onLoad reuses it.
     */
    override fun onDismiss() {
        view?.showProgress()
    }

    /**
     * Run by the base while the screen is created: the view reads the order ids from its intent
     * before it asks for the order items.
     */
    override fun onLoad() = onDismiss()



    /**
     * An empty set reports totalOrderCount through removeItem; otherwise the view gets the count
     * and whether it equals the total, e.g. 2 of 3 gives setItemSelected(2, false).
     */
    private fun updateSelection() {
        if (selectedOrderItemIds.isEmpty()) {
            view?.removeItem(totalOrderCount)
        } else {
            view?.setItemSelected(selectedOrderItemIds.size, selectedOrderItemIds.size == totalOrderCount)
        }
    }

    private fun initRequestableAndTotalOrderCount(linkedOrderGroup: LinkedOrderGroup): LinkedOrderGroup {
        totalOrderCount = 0

        // Uses the same filter as requestableItems, so the count matches the items clearSelection
        // adds.
        totalOrderCount += linkedOrderGroup.raw.orderItems.count { it.cancelationState == CancellationState.REQUESTABLE }
        return linkedOrderGroup
    }

    override fun loadOrders() {
        // Empties the set and pushes it to the view before the count is refreshed.
        selectedOrderItemIds.clear()
        view?.showSelectedItems(selectedOrderItemIds)
        updateSelection()
    }

    override fun clearSelection() {
        when {
            // With total 3, three selected opens the cancel dialog and one or two show the item
            // count; an empty set matches neither unless the total is 0.
            selectedOrderItemIds.size == totalOrderCount -> view?.showCancelDialog()
            selectedOrderItemIds.size != 0 && selectedOrderItemIds.size != totalOrderCount -> view?.showItemCount(selectedOrderItemIds.size)
        }

        // An empty selection becomes all requestable ids; with total 3 updateSelection then calls
        // setItemSelected(3, true).
        if (selectedOrderItemIds.size == 0) {
            requestableItems?.let { items ->
                for (item in items) {
                    selectedOrderItemIds.add(item.id)
                }
                view?.showSelectedItems(selectedOrderItemIds)
            }
        }




       updateSelection()
    }

    override fun showSelectedItems(selectedOrderItems: HashSet<String>) {
        // The caller's set is kept as is, so later changes made through either reference are
        // shared.
        this.selectedOrderItemIds = selectedOrderItems

        updateSelection()

    }


    override fun showLoading() {
        // The selected ids go as a list together with the stored group id and order number.
        disposable?.add(SchedulerHelper.applySchedulers(orderCancelRepository.cancelOrder(orderGroupId, orderNumber, selectedOrderItemIds.toList())) //item-ids
            .doOnSubscribe { view?.showError() }
            .doAfterTerminate { }
            .subscribe { _: ApiResponse<*>?, throwable: Throwable? ->
                if (throwable == null) {
                    // Partial means some but not all were selected: 1 of 3 gives the label
                    // "Teilstorno" and value 1.
                    val partial = selectedOrderItemIds.size != 0 &&
                        selectedOrderItemIds.size != totalOrderCount
                    tracking.trackEvent(
                        category = "Dein Konto",
                        action = "Storno anfragen",
                        label = if (partial){"Teilstorno"}else{"Vollstorno"},
                        value = selectedOrderItemIds.size.toLong()

                    )
                }
                // The button is enabled only when the request succeeded.
                view?.setCancelButtonEnabled(throwable == null)
            }
        )
    }
 }
