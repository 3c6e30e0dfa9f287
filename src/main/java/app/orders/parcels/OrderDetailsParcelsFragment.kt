/*
 * Shows the parcels of one order group in a list, or an empty-state message when there are none.
 * createBinding inflates the layout and checks each required child view in turn. onCreate recovers
 * the order group from saved state or from the arguments. injectDependencies builds the presenter
 * and image loader that createPresenter and showParcels later read. Clicks on a row's follow
 * button come back to this fragment and open the parcel's tracking page.
 */
package app.orders.parcels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.mvp.BaseFragment2
import app.mvp.BaseView
import binding.OrderDetailsParcelsBinding
import app.binding.StatusBinding
import com.zenlebex.R
import com.zenlebex.service.model.OrderGroup
import com.zenlebex.service.model.ParcelInfo
import com.zenlebex.ui.common.WebActivity
import com.zenlebex.ui.components.orders.details.parcels.OrderDetailsParcelsPresenter
import app.di.AppComponent
import app.glide.ImageLoader
import org.parceler.Parcels
import app.orders.OrderGroupAdapter
import app.orders.OrderGroupEntry
import app.scroll.setVisibleIf
import java.util.ArrayList

class OrderDetailsParcelsFragment :
    BaseFragment2(),
    ParcelsView,
    View.OnClickListener {

    lateinit var orderDetailsParcelsPresenter: OrderDetailsParcelsPresenter
    /**
     * Stays null when neither saved state nor arguments hold "order_group"; onRetry then does
     * nothing.
     */
    var orderGroup: OrderGroup? = null
    lateinit var adapter: OrderGroupAdapter
    lateinit var imageLoader: ImageLoader

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): OrderDetailsParcelsBinding {
        // attachToRoot is false, so the inflated view is returned inside the binding instead of
        // being added to viewGroup.
        val view = layoutInflater.inflate(R.layout.fragment_order_details_parcels, viewGroup, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.parcelOverviewRecyclerView
        // Views are checked in a fixed order, and missingId moves forward before each lookup. If
        // stateLayout is absent, for example, the exception names stateLayout and no later view is
        // checked.
        val recyclerView = ViewBindings.findChildViewById(view, R.id.parcelOverviewRecyclerView) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.parcelOverviewTitle
            val parcelOverviewTitle = ViewBindings.findChildViewById(view, R.id.parcelOverviewTitle) as AppCompatTextView?
            if (parcelOverviewTitle != null) {
                missingId = R.id.stateLayout
                val stateLayout = ViewBindings.findChildViewById<View>(view, R.id.stateLayout)
                if (stateLayout != null) {
                    val statusBinding = StatusBinding.bind(stateLayout)
                    missingId = R.id.svParcelsOverview
                    val svParcelsOverview = ViewBindings.findChildViewById(view, R.id.svParcelsOverview) as NestedScrollView?
                    if (svParcelsOverview != null) {
                        // The cast requires the layout's root view to be a FrameLayout.
                        return OrderDetailsParcelsBinding(
                            view as FrameLayout,
                            recyclerView,
                            parcelOverviewTitle,
                            statusBinding,
                            svParcelsOverview
                        )
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, which makes the error
        // message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence. If it exists but lacks the key, the order group is read
        // from the arguments.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("order_group")) {
                orderGroup = Parcels.unwrap<OrderGroup>(savedInstanceState.getParcelable("order_group"))
            }
        }
        // arguments is checked for null first because requireArguments throws when no arguments
        // are set.
        if (orderGroup == null && arguments != null && requireArguments().containsKey("order_group")) {
            orderGroup = Parcels.unwrap<OrderGroup>(
                requireArguments().getParcelable("order_group")
            )
        }
    }

    override fun createPresenter(): BaseView<*> {
        return orderDetailsParcelsPresenter
    }

    override fun injectDependencies() {
        val component = appComponent() as AppComponent
        // createPresenter reads this lateinit field, so injectDependencies must run first or the
        // read throws UninitializedPropertyAccessException.
        orderDetailsParcelsPresenter = OrderDetailsParcelsPresenter()
        imageLoader = component.imageLoader.get()
    }

    override fun showParcels(
        orderGroup: OrderGroup,
        parcelGroup: ArrayList<OrderGroupEntry>,
        showTitle: Boolean
    ) {
        // The cast relies on the binding having been produced by createBinding.
        val binding = this.binding as OrderDetailsParcelsBinding
        val requestManager = imageLoader.fromContext(requireContext())
        // Each call builds a new adapter. The fragment itself is passed in as a
        // View.OnClickListener, and its onClick handles the follow button.
        adapter = OrderGroupAdapter(orderGroup, requestManager, {}, this)
        binding.recyclerView.adapter = adapter
        adapter.setItems(parcelGroup)
        // The title is visible only when showTitle is true.
        binding.parcelOverviewTitle.setVisibleIf(showTitle)
    }

    override fun showNoParcels() {
        val binding = this.binding as OrderDetailsParcelsBinding
        // Hides the scrolling list so that only the state layout's no-parcels message is left on
        // screen.
        binding.svParcelsOverview.setVisibleIf(false)
        binding.stateLayout.status.setContent(
            R.string.order_details_parcel_no_parcels_title,
            R.string.order_details_parcel_no_parcels_subtitle,
            0,
            0
        )
    }

    override fun onRetry() {
        // The reload happens only when the presenter is a ParcelsListener and an order group is
        // known. Otherwise the retry is ignored.
        val parcelsListener = presenter as ParcelsListener?
        if (parcelsListener != null) {
            val group = orderGroup ?: return
            parcelsListener.showOrderGroup(group)
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.itemParcelInfoFollow) {
            // The view's tag must hold a ParcelInfo, or the cast throws ClassCastException.
            val parcelInfo = view.tag as ParcelInfo
            // Opens the parcel's tracking URL in a web screen titled with the parcel_tracking
            // string.
            WebActivity.Launcher.launch(
                requireContext(),
                parcelInfo.trackingUrl,
                getString(R.string.parcel_tracking)
            )
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
