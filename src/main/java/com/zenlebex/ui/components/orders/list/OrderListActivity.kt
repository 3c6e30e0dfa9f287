/*
 * Shows a paged list of order groups and acts as the view that OrderListPresenter drives. The
 * lateinit fields are filled in injectDependencies and initViews, so a call that reads one before
 * then throws. initViews connects the adapter, the empty-state observer, end-of-list scrolling and
 * pull-to-refresh back to the presenter. The presenter then calls setViewState, replaceOrders and
 * appendOrders to update the screen, and openCheckout or openOrderDetails to start another
 * activity with intent extras.
 */
package com.zenlebex.ui.components.orders.list

import android.view.View
import android.content.Intent
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import checkout.CheckoutStep
import com.zenlebex.R
import com.zenlebex.models.OrderGroupSummaryModel
import com.zenlebex.service.model.OrderGroupSummary
import com.zenlebex.ui.common.views.StatusView
import com.zenlebex.ui.components.checkout.CheckoutActivity
import com.zenlebex.ui.components.orders.details.OrderDetailsActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import databinding.ActivityOrderListBinding
import app.binding.StatusBinding
import app.binding.ToolbarBinding
import app.di.AppComponent
import app.glide.ImageLoader
import app.mvp.BaseActivity
import app.mvp.MvpPresenter as BaseView
import orders.OrderListAdapter
import orders.OrderListContract
import app.setup.ConfigProvider
import usecases.PaymentHintUseCase
import app.scroll.EmptyStateObserver
import app.scroll.EndOfListListener
import app.scroll.setVisibleIf
class OrderListActivity :
    BaseActivity(),
    OrderListView {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Built in injectDependencies and returned by providePresenter.
     */
    lateinit var orderListPresenter: OrderListPresenter

    lateinit var imageLoader: ImageLoader

    /**
     * Created in initViews; replaceOrders, appendOrders and showPaymentHint read it, so they need
     * initViews to have run first.
     */
    lateinit var adapter: OrderListAdapter

    /**
     * Looks up each required child in a fixed order, moving id forward before each lookup. If a
     * child is missing, the chain stops there and the exception names that child. For example, if
     * appbar is found but recyclerView is not, id is still recyclerView when the throw happens.
     */
    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_order_list, null, false)
        // Tracks the id that was looked up last, so a missing view can be reported.
        var id = R.id.appbar
        // The app bar is only checked for presence and is not passed into the binding.
        if ((ViewBindings.findChildViewById(view, R.id.appbar) as AppBarLayout?) != null) {
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.stateLayout
                val stateLayout = ViewBindings.findChildViewById<View>(view, R.id.stateLayout)
                if (stateLayout != null) {
                    // The same StatusView is passed to StatusBinding as both its root and its
                    // statusView.
                    val statusView = stateLayout as StatusView
                    val statusBinding = StatusBinding(statusView, statusView)
                    id = R.id.swipeRefreshLayout
                    val swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                    if (swipeRefreshLayout != null) {
                        id = R.id.toolbarLayout
                        val toolbarLayout = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
                        if (toolbarLayout != null) {
                            val materialToolbar = toolbarLayout as MaterialToolbar
                            val toolbarBinding = ToolbarBinding(materialToolbar, materialToolbar)
                            return ActivityOrderListBinding(
                                view as LinearLayout,
                                recyclerView,
                                statusBinding,
                                swipeRefreshLayout,
                                toolbarBinding
                            )
                        }
                    }
                }
            }
        }
        // id names the first lookup that returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun providePresenter(): BaseView = orderListPresenter

    override fun injectDependencies() {
        val component = appComponent() as AppComponent
        // The payment hint use case wraps the remote config taken from the component.
        orderListPresenter = OrderListPresenter(
            component.cartRepository.get(),
            component.trackerSource.get(),
            PaymentHintUseCase(ConfigProvider.provideRemoteConfig(component.component))
        )
        imageLoader = component.imageLoader.get()
    }

    override fun hasUpNavigation(): Boolean = true

    override fun setupToolbar() {
        // The toolbar binding's root is the MaterialToolbar itself.
        toolbar = (viewBinding() as ActivityOrderListBinding).toolbarLayout.rootView
    }

    override fun initViews() {
        // A null presenter stays null after this cast, and every callback below uses safe calls,
        // so a tap or scroll then does nothing.
        val presenter = this.presenter as OrderListContract?
        setTitle(R.string.account_orders)
        val loaderContext = imageLoader.fromContext(this)
        // The first lambda handles the payment action on a row, and the trailing lambda handles a
        // tap that opens the order details.
        adapter = OrderListAdapter(loaderContext, { presenter?.navigateToPayment(it) }) {
            presenter?.navigateToOrderDetail(it)
        }
        val binding = viewBinding() as ActivityOrderListBinding
        binding.recyclerView.adapter = adapter

        val emptyStateObserver = EmptyStateObserver(
            (viewBinding() as ActivityOrderListBinding).stateLayout.statusView,
            adapter
        )
        adapter.registerAdapterDataObserver(emptyStateObserver)
        // Called once here so the status view matches the adapter before any data change has fired
        // the observer.
        emptyStateObserver.updateVisibility()

        // In the presenter, reaching the end of the list loads the next page, but only while pages
        // remain.
        binding.recyclerView.addOnScrollListener(EndOfListListener { presenter?.showErrorMessage() })
        // refreshOrders sets the page back to 0 and reloads the list from the start.
        binding.swipeRefreshLayout.setOnRefreshListener { presenter?.refreshOrders() }

    }

    override fun setViewState(isLoadingVisible: Boolean, isEmptyVisible: Boolean, isErrorVisible: Boolean) {
        val presenter = this.presenter as OrderListContract?
        val binding = viewBinding() as ActivityOrderListBinding
        // The list is hidden whenever any status is shown. For example,
        // setViewState(isLoadingVisible = true) hides the list and shows the loader.
        binding.swipeRefreshLayout.setVisibleIf(
            !(isLoadingVisible || isEmptyVisible || isErrorVisible)
        )
        if (isLoadingVisible) {
            binding.stateLayout.statusView.showLoading()
        }
        if (isEmptyVisible) {
            binding.stateLayout.statusView.setContent(R.string.no_order_text)
        }
        if (isErrorVisible) {
            // The retry action calls showEmptyState, which in the presenter starts a full reload.
            binding.stateLayout.statusView.showError { presenter?.showEmptyState() }
        }
    }

    override fun replaceOrders(list: List<OrderGroupSummaryModel>) {
        (viewBinding() as ActivityOrderListBinding).swipeRefreshLayout.setVisibleIf(true)
        adapter.setItems(list)
    }

    override fun appendOrders(list: List<OrderGroupSummaryModel>) {
        (viewBinding() as ActivityOrderListBinding).swipeRefreshLayout.setVisibleIf(true)
        // Changes the adapter's own item list in place and then reports only the new range. For
        // example, with 20 items and 10 new ones this calls notifyItemRangeInserted(20, 10).
        val items = adapter.items
        val positionStart = items.size
        items.addAll(list)
        adapter.notifyItemRangeInserted(positionStart, list.size)
    }

    override fun hideRefreshIndicator() {
        (viewBinding() as ActivityOrderListBinding).swipeRefreshLayout.isRefreshing = false
    }

    override fun showPaymentHint(paymentHint: String) {
        // Passes the hint string to the adapter unchanged.
        adapter.highlightedOrderCodes = paymentHint
    }

    override fun openCheckout(summary: OrderGroupSummary) {
        startActivity(Intent(this, CheckoutActivity::class.java).apply {
            putExtra(
                "checkout_context",
                CheckoutStep.OPEN_ORDER
            )
            // Uses the first entry of orderNumbersRequirePayment, so the summary must have at
            // least one.
            putExtra("order_id", summary.orderNumbersRequirePayment[0])
            putExtra("order_group_id", summary.id)
        })
    }

    override fun openOrderDetails(summary: OrderGroupSummary) {
        // Only the group id is passed to the details screen.
        val orderGroupId = summary.id
        val intentSetup: (Intent) -> Unit = { it.putExtra("order_group_id", orderGroupId) }
        val intent = Intent(this, OrderDetailsActivity::class.java)
        intentSetup(intent)
        startActivity(intent, null)
    }

}
