/*
 * Shows the returns of one order group in a list below an info box. onCreate restores the order
 * group from saved state, or else from the arguments, under the "order_group" key.
 * showOrderDetails fills the info box and asks the presenter to load returns for that group.
 * showReturnItems then builds an adapter and fills the recycler with the entries it receives. If
 * no order group was found, loading is skipped.
 */
package app.order.returns

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.DetailsBoxBinding
import app.binding.OrderDetailsReturnsBinding
import app.di.AppComponent
import app.glide.ImageLoader
import app.orders.OrderGroupAdapter
import app.orders.OrderGroupEntry
import app.scroll.setVisibleIf
import com.zenlebex.R
import com.zenlebex.service.model.OrderGroup
import com.zenlebex.ui.components.orders.details.returns.OrderDetailsReturnsPresenter
import app.mvp.BaseFragment2
import org.parceler.Parcels

class OrderDetailsReturnsFragment : BaseFragment2(),
    OrderReturnsView {

    lateinit var orderDetailsReturnsPresenter: OrderDetailsReturnsPresenter
    lateinit var imageLoader: ImageLoader
    override fun createPresenter() = orderDetailsReturnsPresenter

    /**
     * Both lateinit properties are assigned here; createPresenter needs this to have run first, or
     * reading the presenter throws.
     */
    override fun injectDependencies() {
        val appComponent = appComponent()
        orderDetailsReturnsPresenter = OrderDetailsReturnsPresenter(
            appComponent.trackerSource.get()
        )
        imageLoader = appComponent.presenterFactory.get()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val v = inflater.inflate(R.layout.fragment_order_details_returns, container, false)
        // missingId starts at the box id and moves to the recycler id only after the box is found,
        // so the exception names the first missing view.
        var missingId = R.id.layoutOrderDetailsBox
        val layoutOrderDetailsBox = ViewBindings.findChildViewById<View>(v, R.id.layoutOrderDetailsBox)
        if (layoutOrderDetailsBox != null) {
            val layoutOrderDetailsBoxBinding = DetailsBoxBinding.bind(layoutOrderDetailsBox)
            val returnOverviewRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(v, R.id.returnOverviewRecyclerView)
            if (returnOverviewRecyclerView != null) {
                return OrderDetailsReturnsBinding(
                    v as FrameLayout,
                    layoutOrderDetailsBoxBinding,
                    returnOverviewRecyclerView
                )
            }
            missingId = R.id.returnOverviewRecyclerView
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    var orderGroup: OrderGroup? = null
    lateinit var adapter: OrderGroupAdapter

    override fun showReturnItems(
        orderGroup: OrderGroup,
        returnItemsGroup: ArrayList<OrderGroupEntry>
    ) {
        // Every call builds a new adapter; both callbacks passed in here do nothing.
        adapter = OrderGroupAdapter(
            orderGroup,
            imageLoader.fromContext(requireContext()),
            NoOpListHandler,
            {}
        )
        (requireBinding() as OrderDetailsReturnsBinding).returnOverviewRecyclerView.adapter = adapter
        // Items are handed to the adapter only after it is attached to the recycler view.
        adapter.setItems(returnItemsGroup)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments; without a saved order group the arguments are read.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("order_group")) {
                orderGroup =
                    Parcels.unwrap<OrderGroup>(savedInstanceState.getParcelable<Parcelable>("order_group"))
            }
        }
        if (orderGroup == null) {
            // Without arguments, onCreate stops here and orderGroup stays null, which later makes
            // showOrderDetails skip loading.
            if (arguments == null) return
            if (requireArguments().containsKey("order_group")) {
                orderGroup =
                    Parcels.unwrap<OrderGroup>(requireArguments().getParcelable<Parcelable>("order_group"))
            }
        }
    }

    /**
     * Fills the info box first, then hands the order group to the presenter cast as
     * OrderReturnsActions. When orderGroup is null, the elvis return leaves the box filled but
     * loads nothing, and a null presenter also skips loading.
     */
    override fun showOrderDetails() {
        val b = (requireBinding() as OrderDetailsReturnsBinding).layoutOrderDetailsBox
        // The box title is hidden; only the description and message texts are shown.
        b.detailsBoxTitle.setVisibleIf(false)
        b.description.text = getString(R.string.order_detail_returns_info_box_dec)
        b.message.text = getString(R.string.order_detail_returns_info_box_msg)
        (presenter as OrderReturnsActions?)?.loadReturns(orderGroup ?: return)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}

/**
 * File-private alias that exposes the box binding's title view as detailsBoxTitle for
 * showOrderDetails.
 */
private val app.binding.DetailsBoxBinding.detailsBoxTitle get() = title
