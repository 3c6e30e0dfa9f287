/*
 * Shows a list of Carrier items as rows with a radio button, a label and a divider, and passes a
 * tapped row's carrier to the handler given to the constructor. onCreateViewHolder inflates the
 * row and finds its child views by id, and throws if any is missing. onBindViewHolder fills a row
 * from its item and marks it checked by comparing names with selectedCarrierName. The adapter
 * never changes selectedCarrierName itself, so the caller has to set it and refresh the rows for
 * the check mark to move.
 */
package checkout.shipping

import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemShippingMethodBinding
import app.common.adapter.ListAdapterBase
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import com.zenlebex.service.model.Carrier
import com.zenlebex.tracking.BundleBuilder

class ShippingMethodAdapter(carrierSelectionHandler: (Carrier) -> Unit)
    : ListAdapterBase<Carrier, RecyclerView.ViewHolder>() {

    /**
     * Compared with Carrier.name when a row is bound. Setting it does not rebind rows, so
     * visible rows keep their old check state until they are refreshed.
     */
    var selectedCarrierName: String = ""
    /**
     * Called from each row's click listener with the carrier that the row currently shows.
     */
    val onCarrierSelected = carrierSelectionHandler

    inner class ShippingMethodViewHolder(val binding: ItemShippingMethodBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ShippingMethodViewHolder
        val shippingMethod = getItem(position) as Carrier
        with(holder.binding) {
            // Only the row whose name equals selectedCarrierName is checked, so if no name
            // matches, no row is checked.
            rbShippingMethod.isChecked = shippingMethod.name == selectedCarrierName
            // An unchecked radio is not clickable, so a tap on it goes up to the row's click
            // listener. The checked radio handles its own taps.
            rbShippingMethod.isClickable = shippingMethod.name == selectedCarrierName
            shippingMethodName.text = shippingMethod.label
            // Hides the divider only on the last row. For example, with 3 items, rows 0 and 1 show
            // it and row 2 hides it.
            divider.setVisibleOrGone(position != items.size - 1)
            // The listener is replaced on every bind, so a recycled row reports the carrier it is
            // bound to now, not the one it showed before.
            root.setOnClickListener {
                onCarrierSelected(shippingMethod)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = BundleBuilder.inflate(parent, R.layout.item_shipping_method, parent, false)
        // Id of the first view that could not be found, reported in the exception below
        var missingId = R.id.divider
        // missingId is moved forward before each lookup, so the exception names the first view
        // that was not found.
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.rbShippingMethod
            val rbShippingMethod = ViewBindings.findChildViewById<View>(view, R.id.rbShippingMethod) as RadioButton?
            if (rbShippingMethod != null) {
                missingId = R.id.shippingMethodName
                val shippingMethodName = ViewBindings.findChildViewById<View>(view, R.id.shippingMethodName) as TextView?
                if (shippingMethodName != null) {
                    // If the layout root is not a ConstraintLayout, this cast throws.
                    val root = view as ConstraintLayout
                    val binding = ItemShippingMethodBinding(root, divider, rbShippingMethod, shippingMethodName)
                    return ShippingMethodViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
