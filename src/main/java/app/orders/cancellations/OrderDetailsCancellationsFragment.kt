/*
 * Wires the presenter and image loader by hand from the app component. It restores the order group
 * from saved state or arguments under "order_group". When the presenter calls showCancelledItems,
 * it fills the list with an adapter.
 */
package app.orders.cancellations

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.OrderDetailsReturnsBinding
import app.di.AppComponent
import app.glide.ImageLoader
import app.mvp.BaseFragment2
import app.orders2.OrderListIgnorer
import app.orders.OrderGroupAdapter
import app.orders.OrderGroupEntry
import app.scroll.setVisibleIf
import com.zenlebex.R
import com.zenlebex.service.model.OrderGroup
import com.zenlebex.service.model.OrderItem
import com.zenlebex.ui.components.orders.details.cancellations.OrderDetailsCancellationsPresenter
import org.parceler.Parcels

/**
 * Shows the cancelled items of one order group below an info box.
 */
class OrderDetailsCancellationsFragment : BaseFragment2(),
    CancellationsView {

    /**
     * Set in injectDependencies; any read before that throws because the field is lateinit.
     */
    lateinit var orderDetailsCancellationsPresenter: OrderDetailsCancellationsPresenter
    lateinit var imageLoader: ImageLoader
    /**
     * Only assigned in showCancelledItems.
     */
    lateinit var adapter: OrderGroupAdapter
    /**
     * Stays null when neither bundle holds the key.
     */
    var orderGroup: OrderGroup? = null

    /**
     * Returns the instance built in injectDependencies, so injectDependencies must run first.
     */
    override fun createPresenter() = orderDetailsCancellationsPresenter

    override fun injectDependencies() {
        val appComponent = component
        orderDetailsCancellationsPresenter = OrderDetailsCancellationsPresenter(
            appComponent.trackerSource.get()
        )
        imageLoader = appComponent.imageLoader.get()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        OrderDetailsReturnsBinding.inflate(inflater, container, false)

    /**
     * Saved state wins over arguments; if both are null, orderGroup stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state = savedInstanceState ?: arguments ?: return
        if (state.containsKey("order_group")) {
            orderGroup = Parcels.unwrap<OrderGroup>(state.getParcelable<Parcelable>("order_group"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When orderGroup is null nothing is written. After recreation the non-null saved bundle
        // is read instead of the arguments, so the group stays null.
        orderGroup?.let { outState.putParcelable("order_group", Parcels.wrap(it)) }
    }

    /**
     * The texts are set even without an order group, but then the presenter is not told.
     */
    override fun showInfoBox() {
        // createBinding inflates OrderDetailsReturnsBinding, so this cast holds once the binding
        // exists.
        val box = (requireBinding() as OrderDetailsReturnsBinding).layoutOrderDetailsBox
        box.detailsBoxTitle.setVisibleIf(false)
        box.description.text = getString(R.string.order_detail_cancellations_info_box_dec)
        box.message.text = getString(R.string.order_detail_cancellations_info_box_msg)
        (presenter as CancellationsListener?)?.onCancellationInfoRequested(orderGroup ?: return)
    }

    override fun showCancelledItems(orderGroup: OrderGroup, cancelledItems: ArrayList<OrderItem>) {
        // Each call replaces the previous adapter; clicks go to an empty lambda.
        adapter = OrderGroupAdapter(
            orderGroup,
            imageLoader.fromContext(requireContext()),
            OrderListIgnorer,
            {}
        )
        (requireBinding() as OrderDetailsReturnsBinding).returnOverviewRecyclerView.adapter = adapter
        // Copies the items into a new list typed as OrderGroupEntry.
        adapter.setItems(ArrayList<OrderGroupEntry>(cancelledItems))
    }
}
