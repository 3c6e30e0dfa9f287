/*
 * Drives the overview tab of order details. The host passes in a LinkedOrderGroup through
 * onOrderGroupCancellationPending, which stores it, builds an OrderGroupItems helper and shows the
 * helper's cards. The cancel, pay and return handlers read that stored group, so they need that
 * call to have set the lateinit fields first. Cancel-all sends a request through
 * CancelOrderUseCase, reports the outcome to the view and tracks an event with the item count
 * found through the helper's lookup maps. Invoice and warranty-link actions are forwarded to the
 * view.
 */
package com.zenlebex.ui.components.orders.details.overview

import androidx.core.app.SchedulerHelper
import com.zenlebex.models.LinkedOrderGroup
import com.zenlebex.service.model.InvoiceData
import com.zenlebex.service.model.Order
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.orders.details.OrderDetailsPresenter2
import app.orders.details.OrderDetailsView
import app.orders.OrderGroupItems
import app.remote.CancelOrderUseCase

class OrderDetailsOverviewPresenter(
    private val orderRepository: CancelOrderUseCase,
    private val trackingUtils: AnalyticsTracker2,
    private val remoteConfig: FirebaseRemoteConfig,
) : BasePresenter<OrderDetailsView>(),
    OrderDetailsPresenter2 {
    private lateinit var orderGroupHelper: OrderGroupItems
    private lateinit var orderGroup: LinkedOrderGroup

    override fun onOrderCancelClicked(order: Order) {
        val orderGroupId = orderGroup.raw.summary.id
        val orderNumber = order.orderNumber
        // For example, requestableItemsCount 2 opens the partial cancel screen, while 0 shows a
        // dialog offering to cancel the whole order.
        if (order.requestableItemsCount >= 1) {
            getView()?.openOrderCancel(orderGroupId, orderNumber)
        } else {
            // no requestable items! so offer to cancel all of them
            getView()?.showCancelAllDialog(orderGroupId, orderNumber)
        }
    }

    override fun onOpenInWebClicked() {
        // The link comes from Firebase Remote Config. getString gives an empty string when the key
        // has no value, and then the click does nothing.
        val url = remoteConfig.getString("android_ordered_items_warranty_info_url")
        if (url.isNotEmpty()) {
            getView()?.openUrl(url)
        }
    }

    override fun onOrderReturnClicked(order: Order) {
        // It passes the whole raw order group, not just this order, and needs at least one item
        // that can be returned.
        if (order.orderItemsCount > 0 && order.returnableItemsCount >= 1) {
            getView()?.openOrderReturn(orderGroup.raw)
        }
    }

    public override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.ORDER_DETAILS)
    }

    /**
     * Run by the base when the view is attached, so the tab fills itself when it is created.
     */
    override fun onViewCreated() {
        getView()?.showCancellationPending()
    }

    override fun onOrderPayClicked(order: Order) {
        val orderGroupId = orderGroup.raw.summary.id
        val orderNumber = order.orderNumber
        getView()?.openCheckout(orderGroupId, orderNumber)
    }

    /**
     * @param invoices the list of [InvoiceData] to show or open
     */
    override fun onInvoicesSelected(invoices: List<InvoiceData>) {
        // With two or more invoices the view lets the user pick one. With one invoice, its URL
        // opens directly if it is present.
        if (invoices.size > 1) {
            getView()?.showInvoiceSelection(invoices)
        } else {
            // this doesn't check whether the url is valid!
            invoices[0].invoiceUrl?.let { getView()?.openInvoice(it) }
        }
        // The click is tracked in both branches, even when the single invoice has no URL.
        trackingUtils.trackEvent("Dein Konto", "Rechnungen", "Click")
    }

    override fun onInvoiceDownloaded() {
        // Passes null as the message, while onInvoiceOpenFailed passes the failure text.
        getView()?.showInvoiceError(null)
    }

    public override fun onCancelAllConfirmed(
        orderGroupId: String,
        orderNumber: String,
    ) {
        // The request is only built when the base's disposable container is non-null, and the
        // subscription is added to that container.
        disposable?.let {
            val subscription =
                SchedulerHelper
                    .applySchedulers(orderRepository.cancelOrder(orderGroupId, orderNumber, listOf()))
                    .doOnError { throwable ->
                        getView()?.showCancellationResult(orderNumber, false)
                    }.doOnSuccess { response ->
                        getView()?.showCancellationResult(orderNumber, true)

                        // count the items of the cancelled order
                        var numItems = 0

                        // Counts the cancelled order's items through three maps: order number to
                        // orders (the first is taken), order id to item groups, and group id to
                        // items. For example, two groups holding 3 and 1 items give numItems 4.
                        val orders = orderGroupHelper.ordersByNumber.get(orderNumber)
                        val order = when {
                            orders != null -> orders[0]
                            else -> null
                        }
                        val orderItemGroups = orderGroupHelper.itemGroupsById.get(order!!.id)

                        if (orderItemGroups != null) {
                            for (orderItemGroup in orderItemGroups) {
                                val orderItems = orderGroupHelper.itemsByGroupId.get(orderItemGroup.id)
                                numItems += orderItems?.size!!
                            }
                        }

                        // The item count is sent as the event's value.
                        trackingUtils.trackEvent("Dein Konto", "Storno anfragen", "Vollstorno", numItems.toLong())
                    }.subscribe({ }, { })

            it.add(subscription)
        }
    }

    override fun onOrderGroupCancellationPending(
        linkedOrderGroup: LinkedOrderGroup?,
        scrollToOrderId: String,
        orderInfoText: String,
    ) {
        // A null group is ignored, so the previously stored group and helper stay in place.
        if (linkedOrderGroup == null) {
            return
        }
        orderGroup = linkedOrderGroup
        // The info text goes into the helper, while the other tabs pass an empty string.
        orderGroupHelper = OrderGroupItems(linkedOrderGroup.raw, orderInfoText)
        getView()?.showOrderGroup(linkedOrderGroup.raw, orderGroupHelper.cards)
    }

    override fun onInvoiceOpenFailed(message: String) {
        getView()?.showInvoiceError(message)
    }
}
