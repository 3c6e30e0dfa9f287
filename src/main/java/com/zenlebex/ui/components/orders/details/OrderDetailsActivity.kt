/*
 * Hosts the order details screen: it binds the layout by hand, creates an OrderDetailsPresenter
 * and asks it to load the group whose id comes from saved state or the launching intent. When the
 * presenter delivers the group, showOrderGroup fills a pager from an overview fragment plus the
 * three tab factories and picks titles by whether returns and cancellations exist. The id survives
 * recreation, and a cancellation reported by the overview fragment or by an OK activity result
 * carrying an order id relaunches this activity for the same group.
 */
package com.zenlebex.ui.components.orders.details

import android.view.View
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import app.mvp.BaseActivity
import com.zenlebex.R
import com.zenlebex.models.LinkedOrderGroup
import com.google.android.material.tabs.TabLayout
import databinding.OrderDetailsBinding
import app.binding.StatusBinding
import app.binding.ToolbarBinding
import app.di.AppComponent
import app.scroll.PagerPageListener
import app.scroll.TabSelectionListener
import app.scroll.setVisibleIf
import orderdetails.OrderDetailsPresenterContract
import orderdetails.OrderGroupIntentSetter
import org.parceler.Parcels
import app.orders.details.OrderDetailsOverviewFragment
import app.ui.callbacks.TabPagerAdapter

class OrderDetailsActivity : BaseActivity(), OrderDetailsView,
    OrderDetailsOverviewFragment.OrderCancelListener {

    /**
     * Returns only when stateLayout, tabLayout, toolbarLayout and viewPager are all found; the
     * root is cast to CoordinatorLayout, so the layout's root must be one.
     */
    override fun inflateBinding(): OrderDetailsBinding {
        val view = layoutInflater.inflate(R.layout.activity_order_details, null, false)
        // bind the child views; the first one that is missing is reported
        var id = R.id.stateLayout
        val stateView = ViewBindings.findChildViewById<View>(view, R.id.stateLayout)
        if (stateView != null) {
            val stateBinding = StatusBinding.bind(stateView)
            id = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout) as TabLayout?
            if (tabLayout != null) {
                id = R.id.toolbarLayout
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
                if (toolbarView != null) {
                    val toolbarBinding = ToolbarBinding.bind(toolbarView)
                    id = R.id.viewPager
                    val viewPager = ViewBindings.findChildViewById(view, R.id.viewPager) as ViewPager?
                    if (viewPager != null) {
                        return OrderDetailsBinding(
                            view as CoordinatorLayout,
                            stateBinding,
                            tabLayout,
                            toolbarBinding,
                            viewPager
                        )
                    }
                }
            }
        }
        // id still holds the lookup that failed; for example, with no tab layout it is
        // R.id.tabLayout, and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Reads a lateinit field, so initPresenter must have run first or this access throws.
     */
    override fun createPresenter() = orderDetailsPresenter

    lateinit var orderDetailsPresenter: OrderDetailsPresenter

    /**
     * The app component is cast to AppComponent, and its catalog repository fills the presenter's
     * CancelOrderUseCase parameter.
     */
    override fun initPresenter() {
        orderDetailsPresenter = OrderDetailsPresenter(
            (appComponent() as AppComponent).createCatalogRepository()
        )
    }

    override val shouldShowBackButton = true

    override fun initRootView() {
        val binding = this.binding as OrderDetailsBinding
        toolbarRoot = binding.toolbarLayout.rootView
    }

    /**
     * Both listeners call hideTooltip on the lateinit overview fragment, reading it at event time,
     * so they rely on showOrderGroup having assigned it before any page change or tab selection.
     */
    override fun setupTabs() {
        val binding = this.binding as OrderDetailsBinding
        setTitle(R.string.order_details)
        val viewPager = binding.viewPager
        viewPager.addOnPageChangeListener(PagerPageListener(viewPager) {
            orderDetailsOverviewFragment.hideTooltip()
        })
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener {
            orderDetailsOverviewFragment.hideTooltip()
        })
    }

    companion object {
        const val defaultFlags = 0
    }

    override fun showOrderGroup(
        orderGroup: LinkedOrderGroup,
        scrollToOrderId: String,
        hasReturns: Boolean,
        hasCancellations: Boolean,
    ) {
        val binding = this.binding as OrderDetailsBinding
        binding.tabLayout.setVisibleIf(true)
        binding.viewPager.setVisibleIf(true)

        val overviewFragment = OrderDetailsOverviewFragment().apply {
            arguments = Bundle().apply {
                putParcelable("order_group", Parcels.wrap(orderGroup))
                putString("scroll_to_order_id", scrollToOrderId)
            }
        }

        this.orderDetailsOverviewFragment = overviewFragment

        // Titles are picked by position from R.array.order_titles: both flags keep all of them,
        // returns only keeps 0..2, cancellations only keeps 0, 1 and 3, and neither keeps 0 and 1.
        // For example, cancellations without returns gives the first, second and fourth titles, so
        // the array needs at least four entries.
        val titles = if (hasCancellations && hasReturns) {
            resources.getStringArray(R.array.order_titles)
        } else if (hasReturns) {
            resources.getStringArray(R.array.order_titles).slice(0..2).toTypedArray()
        } else if (hasCancellations) {
            resources.getStringArray(R.array.order_titles).let { titles ->
                listOf(0, 1, 3).map { titles[it] }
            }.toTypedArray()
        } else {
            resources.getStringArray(R.array.order_titles).slice(0..1).toTypedArray()
        }

        // All four page suppliers are passed whatever the flags, while titles holds two, three or
        // four entries; the third supplier decides between returns and cancellations from
        // hasReturns.
        adapter =
            TabPagerAdapter(
                supportFragmentManager, titles, *arrayOf(
                    // do not recreate the orderDetailsOverviewFragment everytime
                    { orderDetailsOverviewFragment },
                    ItemsTabFactory(orderGroup),
                    ConditionalTabFactory(hasReturns, orderGroup),
                    InvoiceTabFactory(orderGroup),
                )
            )

        binding.viewPager.adapter = adapter
        // Asks the pager to keep up to four pages on each side of the current one alive instead of
        // tearing them down while swiping.
        binding.viewPager.offscreenPageLimit = 4
        // setupWithViewPager creates the tabs from the adapter's page titles and keeps tab
        // selection and page position in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Empty until onCreate fills it; onSaveInstanceState stores it and onOrderCancelled relaunches
     * with it.
     */
    var orderGroupId = ""

    lateinit var orderDetailsOverviewFragment: OrderDetailsOverviewFragment

    /**
     * isEmpty is not consulted: a call without isLoading or isError, such as the presenter's
     * all-false call when the request ends, shows the retry state. Loading wins when both flags
     * are set, and retry goes through the presenter when one is present.
     */
    override fun showState(isLoading: Boolean, isEmpty: Boolean, isError: Boolean) {
        val basePresenter = this.basePresenter as OrderDetailsPresenterContract?
        val binding = this.binding as OrderDetailsBinding
        when {
            isLoading -> binding.stateLayout.status.showLoading()
            isError -> {
                binding.stateLayout.status.showError(
                    onRetry = { basePresenter?.reload() }
                )
            }
            else -> binding.stateLayout.status.showRetry()
        }
    }

    lateinit var adapter: TabPagerAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        val basePresenter = this.basePresenter as OrderDetailsPresenterContract?
        super.onCreate(savedInstanceState)

        // A value in saved state wins over the intent extra; if neither has one, the id is the
        // empty string, and the load then asks for no scroll target.
        orderGroupId = savedInstanceState?.let {
            it.getString("order_group_id")
        } ?: intent.getStringExtra("order_group_id").orEmpty()

        (this.basePresenter as OrderDetailsPresenterContract?)?.loadOrderGroup(orderGroupId, "")
    }

    /**
     * Opens this activity again for the same orderGroupId, using an OrderGroupIntentSetter built
     * with that id and FLAG_ACTIVITY_CLEAR_TOP.
     */
    override fun onOrderCancelled() {
        with(
            OrderGroupIntentSetter(
                orderGroupId,
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        ) {
            with(Intent(this@OrderDetailsActivity, OrderDetailsActivity::class.java)) {
                // Inside the inner with, this is the new Intent, so the setter is applied to it
                // before it is started with no launch options.
                invoke(this)
                startActivity(this, null)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written after the superclass call so that onCreate can read it back from
        // savedInstanceState.
        outState.putString("order_group_id", orderGroupId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any request code is accepted; only an OK result whose data holds an "order_id" extra
        // triggers the relaunch, and the extra's value itself is not used.
        if (resultCode != RESULT_OK) {
            return
        }

        data?.getStringExtra("order_id")?.let {
            onOrderCancelled()
        }
    }
}
