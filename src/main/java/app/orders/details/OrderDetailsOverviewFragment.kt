/*
 * Shows one order group as a scrolling list and turns taps, dialog choices and download results
 * into calls on the presenter that the base class holds as attachedPresenter. In turn, the
 * presenter drives the screen through the view methods: it opens activities, dialogs, snackbars,
 * tooltips and invoice downloads. The order group and the order number to scroll to are read in
 * onCreate, with saved state first and arguments second, and are written back in
 * onSaveInstanceState. showOrderGroup uses the scroll target, and showCancellationPending hands
 * both values back to the presenter. The invoice dialog field links showInvoiceSelection to the
 * later showInvoiceError calls.
 */
package app.orders.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameRecyclerBinding
import app.binding.DialogInvoiceSelectionBinding
import app.glide.ImageLoader
import app.orders.OrderCard
import app.orders.OrderGroupAdapter
import app.orders.OrderGroupEntry
import app.orders.invoice.InvoiceSelectionDialog
import app.basket3.LoadState
import app.basket3.OrderKind
import app.orders2.OrderIntentExtrasSetter
import app.orders.returns.OrderReturnIntentSetter
import app.scroll.downloadFile
import app.scroll.setVisibleIf
import app.scroll.showFragmentDialog
import app.scroll.showSnackbar
import app.di.AppComponent
import app.setup.ConfigProvider
import basket.TooltipRemoveListener
import checkout.CheckoutStep
import com.zenlebex.R
import com.zenlebex.models.LinkedOrderGroup
import com.zenlebex.service.model.InvoiceData
import com.zenlebex.service.model.Order
import com.zenlebex.service.model.OrderGroup
import com.zenlebex.service.model.OrderItem
import com.zenlebex.tracking.AnalyticsTracker2
import app.mvp.BaseFragment2
import app.mvp.BaseView
import androidx.viewbinding.ViewBinding
import com.zenlebex.ui.components.checkout.CheckoutActivity
import com.zenlebex.ui.components.orders.cancel.OrderCancelActivity
import com.zenlebex.ui.components.orders.details.overview.OrderDetailsOverviewPresenter
import com.zenlebex.ui.components.orders.returns.items.OrderReturnItemsActivity
import com.zenlebex.views.TooltipHolder
import com.zenlebex.views.TooltipDetachListener
import org.parceler.Parcels

class OrderDetailsOverviewFragment : BaseFragment2(),
    OrderDetailsView,
    View.OnClickListener {
    /**
     * Built in injectDependencies and returned from getPresenter.
     */
    private lateinit var orderDetailsOverviewPresenter: OrderDetailsOverviewPresenter
    private lateinit var imageLoader: ImageLoader
    private lateinit var trackingUtils: AnalyticsTracker2
    /**
     * Holds at most one tooltip: showTooltip hides the current one before storing the new holder,
     * and hideTooltip clears the field.
     */
    var tooltip: TooltipHolder? = null
    /**
     * Stays null when neither the saved state nor the arguments contain ARG_ORDER_GROUP.
     */
    private var orderGroup: LinkedOrderGroup? = null
    /**
     * Assigned only in showInvoiceSelection, so showInvoiceError checks isInitialized before
     * reading it.
     */
    private lateinit var dialog: InvoiceSelectionDialog
    /**
     * An empty value means no scroll target, so the list starts at the top; otherwise it is
     * matched against order card numbers, ignoring case.
     */
    private var scrollToOrderId = ""

    /**
     * Every presenter call goes through this nullable cast with safe calls, so an event is
     * silently dropped while no presenter is attached.
     */
    private val currentPresenter: OrderDetailsPresenter2?
        get() = this.attachedPresenter as OrderDetailsPresenter2?

    override fun getPresenter(): BaseView<*> {
        return orderDetailsOverviewPresenter
    }

    /**
     * Inflates the layout by hand and looks up the recycler child. A missing child throws with the
     * resource name, and a root that is not a FrameLayout fails the cast.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val rootView = inflater
            .inflate(
                R.layout.fragment_order_details_overview,
                container,
                false
            )
        val recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView) as RecyclerView?
        if (recyclerView == null) {
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(
                    R.id.recyclerView
                )
            )
        }
        return FrameRecyclerBinding(rootView as FrameLayout, recyclerView)
    }

    /**
     * The same tracker source feeds both the presenter and this fragment's own voucher-info
     * tracking.
     */
    override fun injectDependencies() {
        val appComponent = appComponent()
        val trackerComponent = appComponent.component
        orderDetailsOverviewPresenter = OrderDetailsOverviewPresenter(
            appComponent.createCatalogRepository(),
            appComponent.trackerSource.get(),
            ConfigProvider.provideRemoteConfig(trackerComponent)
        )
        imageLoader = appComponent.imageLoader.get()
        trackingUtils = appComponent.trackerSource.get()
        ConfigProvider.provideRemoteConfig(trackerComponent)
    }

    /**
     * The adapter's invoice callback and this fragment, as click listener, both route back to the
     * presenter. Example: a scroll id of "ab12" with an order card numbered "AB12" at index 3
     * scrolls to 3; with no match the list scrolls to 0.
     */
    override fun showOrderGroup(orderGroup: OrderGroup, flatOrderGroup: ArrayList<OrderGroupEntry>) {
        val adapter = OrderGroupAdapter(
            orderGroup,
            imageLoader.fromFragment(this),
            { invoices ->
                currentPresenter?.onInvoicesSelected(invoices)
            },
            this
        )
        (binding as FrameRecyclerBinding).recycler.setAdapter(adapter)
        (binding as FrameRecyclerBinding).recycler.setOnTouchListener(ScrollTouchListener(this))
        // The items must be set before the search, so that itemCount and getItem see the new list.
        adapter.setItems(flatOrderGroup)
        var position = 0
        if (scrollToOrderId.isNotBlank()) {
            for (i in 0 until adapter.itemCount) {
                val entry = adapter.getItem(i)
                if (entry is OrderCard &&
                    scrollToOrderId.equals(entry.orderNumber, ignoreCase = true)
                ) {
                    position = i
                    break
                }
            }
        }
        (binding as FrameRecyclerBinding).recycler.scrollToPosition(position)
    }

    /**
     * If no app handles the parsed URI, startActivity throws ActivityNotFoundException.
     */
    override fun openUrl(uri: String?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    /**
     * OrderReturnIntentSetter is used as the apply block that writes the group into the intent;
     * the group may be null.
     */
    override fun openOrderReturn(orderGroup: OrderGroup?) {
        val context = requireContext()
        context.startActivity(
            Intent(
                context,
                OrderReturnItemsActivity::class.java
            ).apply(
                OrderReturnIntentSetter(
                    orderGroup
                )
            ),
            null
        )
    }

    /**
     * The step is always OPEN_ORDER, and orderId may be put as null.
     */
    override fun openCheckout(orderGroupId: String, orderId: String?) {
        val hostActivity: Activity = requireActivity()
        val intent = Intent(hostActivity, CheckoutActivity::class.java)
        intent.putExtra("checkout_context", CheckoutStep.OPEN_ORDER)
        intent.putExtra("order_id", orderId)
        intent.putExtra("order_group_id", orderGroupId)
        hostActivity.startActivity(intent)
    }

    /**
     * The file is saved as "invoice.pdf". A Loading state is reported to the presenter as
     * downloaded, Idle is reported as a failure with the no-app-found message, and any other state
     * is ignored.
     */
    override fun openInvoice(pdfUrl: String) {
        downloadFile(requireContext(), pdfUrl, "invoice.pdf") { state: LoadState ->
            when (state) {
                is LoadState.Loading -> currentPresenter?.onInvoiceDownloaded()
                is LoadState.Idle -> currentPresenter?.onInvoiceOpenFailed(
                    resources.getString(
                        R.string.order_detail_invoice_error_no_app_found
                    )
                )

                else -> {}
            }
        }
    }

    /**
     * Only the message depends on success. OK notifies the host activity only if it implements
     * OrderCancelListener.
     */
    override fun showCancellationResult(orderNumber: String, success: Boolean) {
        showFragmentDialog(
            this,
            messageRes = if (success) {
                R.string.order_cancellation_sent_success_msg
            } else {
                R.string.order_cancellation_sent_failure_msg
            },
            positiveButtonRes = R.string.ok,
            positiveButtonListener = {
                val activity = activity
                if (activity is OrderCancelListener) {
                    activity.onOrderCancelled()
                }
            }
        )
    }

    /**
     * Passes the stored group and scroll id back together with the localized pending label, so the
     * presenter can rebuild the list with that state.
     */
    override fun showCancellationPending() {
        val presenter = this.currentPresenter
        presenter?.onOrderGroupCancellationPending(
            orderGroup,
            scrollToOrderId,
            getString(R.string.order_cancellation_state_pending)
        )
    }

    override fun showInvoiceError(message: String?) {
        // While a selection dialog is visible, errors go into it; otherwise a snackbar needs the
        // fragment's view.
        if (::dialog.isInitialized && dialog.isVisible) {
            (dialog.binding as DialogInvoiceSelectionBinding).run {
                txtError.run {
                    // Falls back to the generic invoice error text when the presenter gives no
                    // message.
                    text = message ?: dialog.resources.getString(R.string.order_detail_invoice_error)
                    setVisibleIf(true)
                }
            }
        } else {
            view?.let {
                it.showSnackbar(
                    message ?: resources.getString(R.string.order_detail_invoice_error)
                )
            }
        }
    }

    /**
     * Only the positive button reaches the presenter, carrying the same ids it was given.
     */
    override fun showCancelAllDialog(orderGroupId: String, orderId: String) {
        showFragmentDialog(
            this,
            titleRes = R.string.warning_title,
            message = getString(R.string.order_items_cancel_all_message),
            negativeButtonRes = R.string.cancel,
            positiveButtonRes = R.string.ok,
            positiveButtonListener = {
                currentPresenter?.onCancelAllConfirmed(orderGroupId, orderId)
            }
        )
    }

    /**
     * Callers pass an OrderKind code as the width.
     */
    fun showTooltip(
        text: String,
        view: View,
        position: TooltipHolder.Position,
        width: Int
    ) {
        // hide the tooltip that is currently shown before replacing it
        hideTooltip()
        // The holder is stored before it is shown, so a later hideTooltip can find and remove it.
        val holder = TooltipHolder(context as Context, view)
        tooltip = holder
        // The helper of app.scroll, named in full so the call cannot resolve to this method.
        app.scroll.showTooltip(holder, text, position, width)
    }

    /**
     * Hides the tooltip that is shown, if any, and forgets it; the list touch listener and the
     * host's page and tab listeners call this.
     */
    fun hideTooltip() {
        // The hide animation ends with the detach listener, which removes the tooltip view.
        tooltip?.let {
            val tooltipView = it.tooltipView
            tooltipView.animator.hide(
                tooltipView,
                TooltipDetachListener(TooltipRemoveListener(tooltipView), tooltipView)
            )
        }
        // The field is cleared at once, without waiting for the animation, so a new tooltip can
        // replace it right away.
        tooltip = null
    }

    /**
     * Started from the host activity with request code 0, so any result goes to the activity, not
     * to this fragment.
     */
    override fun openOrderCancel(orderGroupId: String, orderId: String?) {
        val hostActivity: Activity = requireActivity()
        hostActivity.startActivityForResult(
            Intent(
                hostActivity,
                OrderCancelActivity::class.java
            ).apply(
                OrderIntentExtrasSetter(
                    orderGroupId,
                    orderId
                )
            ),
            0,
            null
        )
    }

    /**
     * The adapter's buttons carry their Order or OrderItem in view.tag; a tag of another type
     * makes the cast throw. Unknown ids are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnOpenInWeb -> {
                currentPresenter?.onOpenInWebClicked()
            }

            R.id.orderCancelButton -> {
                currentPresenter?.onOrderCancelClicked(view.tag as Order)
            }

            R.id.orderReturnButton -> {
                currentPresenter?.onOrderReturnClicked(view.tag as Order)
            }

            R.id.orderPayButton -> {
                currentPresenter?.onOrderPayClicked(view.tag as Order)
            }

            R.id.orderVoucherInfoIcon -> {
                (view.tag as Order).run {
                    showTooltip(
                        this.voucherDiscountHint,
                        view,
                        TooltipHolder.Position.LEFT,
                        OrderKind.ORDER_VOUCHER.code
                    )
                    // Sends fixed labels each time the voucher info icon is tapped.
                    trackingUtils.trackVoucherInfo(
                        "Dein Konto",
                        "Bestelldetail Information Icon",
                        "Gutschein"
                    )
                }
            }

            R.id.productStatus -> {
                val orderItem = view.tag as OrderItem
                // The tooltip text is the item's stateHint, shown below the status view.
                showTooltip(
                    orderItem.stateHint,
                    view,
                    TooltipHolder.Position.BOTTOM,
                    OrderKind.ORDER_ITEM_STATUS.code
                )
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // run returns Unit for a non-null bundle, so the elvis branch runs only when there is no
        // saved state. Saved values therefore win over the arguments once the fragment is
        // recreated.
        savedInstanceState?.run {
            if (savedInstanceState.containsKey(ARG_ORDER_GROUP)) {
                orderGroup = Parcels.unwrap(savedInstanceState.getParcelable<Parcelable>(ARG_ORDER_GROUP))
            }
            if (savedInstanceState.containsKey(ARG_SCROLL_TO_ORDER_ID)) {
                // stored with putString in onSaveInstanceState
                scrollToOrderId = savedInstanceState.getString(ARG_SCROLL_TO_ORDER_ID) ?: ""
            }
        } ?: run {
            // Without arguments, orderGroup stays null and scrollToOrderId stays empty.
            arguments?.run {
                if (requireArguments().containsKey(ARG_ORDER_GROUP)) {
                    orderGroup = Parcels.unwrap(requireArguments().getParcelable<Parcelable>(ARG_ORDER_GROUP))
                }
                if (requireArguments().containsKey(ARG_SCROLL_TO_ORDER_ID)) {
                    scrollToOrderId = requireArguments().getString(
                        ARG_SCROLL_TO_ORDER_ID
                    ) ?: ""
                }
            }
        }
    }

    /**
     * Writes under the same keys that onCreate reads, so a recreated fragment keeps its group and
     * scroll target.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ARG_ORDER_GROUP, Parcels.wrap(orderGroup))
        outState.putString(ARG_SCROLL_TO_ORDER_ID, scrollToOrderId)
    }

    /**
     * Each call replaces the stored dialog. A single pick is wrapped in a one-element list and
     * goes to the same presenter method as the adapter's invoice callback.
     */
    override fun showInvoiceSelection(invoices: List<InvoiceData>) {
        dialog = InvoiceSelectionDialog(invoices) { invoice ->
            currentPresenter?.onInvoicesSelected(listOf(invoice))
        }
        dialog.show(childFragmentManager, "InvoiceSelection")
    }

    /**
     * Implemented by host activities that must react once the user acknowledges a cancellation
     * result.
     */
    interface OrderCancelListener {
        fun onOrderCancelled()
    }

    /**
     * The same keys serve both the fragment arguments and the saved instance state.
     */
    companion object {
        const val ARG_ORDER_GROUP = "order_group"
        const val ARG_SCROLL_TO_ORDER_ID = "scroll_to_order_id"
    }
}
