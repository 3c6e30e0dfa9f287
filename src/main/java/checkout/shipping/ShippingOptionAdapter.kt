/*
 * Shows a list of ShippingOptionsItem rows, each with a radio button, a title, an optional hint
 * and a divider, and passes a tapped row's option to the constructor's handler. onCreateViewHolder
 * inflates the row and finds each child view by id, and throws with the id of the first one that
 * is missing. onBindViewHolder fills a row and marks it checked when the item's id equals
 * selectedOptionId. The adapter does not update selectedOptionId on a tap, so the caller must set
 * it and rebind the rows to move the check.
 */
package checkout.shipping

import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemShippingOptionBinding
import app.common.adapter.ListAdapterBase
import app.scroll.setVisibleIf
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import com.zenlebex.service.model.ShippingOptionsItem
import com.zenlebex.tracking.BundleBuilder

class ShippingOptionAdapter(shippingOptionSelectionHandler: (ShippingOptionsItem) -> Unit)
    : ListAdapterBase<ShippingOptionsItem, RecyclerView.ViewHolder>() {

    /**
     * Compared with ShippingOptionsItem.id when a row is bound. Changing it does not refresh rows
     * that are already on screen.
     */
    var selectedOptionId: String = ""
    val onOptionSelected = shippingOptionSelectionHandler

    inner class ShippingOptionViewHolder(val binding: ItemShippingOptionBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ShippingOptionViewHolder
        val shippingOption = getItem(position) as ShippingOptionsItem
        with(holder.binding) {
            // Only the last row has no divider. With 4 options, the row at position 3 hides it.
            divider.setVisibleOrGone(position != items.size - 1)
            rbSelection.isChecked = shippingOption.id == selectedOptionId
            // Clickable only while checked, so a tap on an unchecked radio reaches the row
            // listener below.
            rbSelection.isClickable = shippingOption.id == selectedOptionId
            shippingOptionTitle.text = shippingOption.title
            shippingOptionHint.text = shippingOption.hint
            // An empty hint hides its text view, so an option that has only a title shows one
            // line.
            shippingOptionHint.setVisibleIf(shippingOption.hint.isNotEmpty())
            root.setOnClickListener {
                onOptionSelected(shippingOption)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = BundleBuilder.inflate(parent, R.layout.item_shipping_option, parent, false)
        // Id of the first view that could not be found, reported in the exception below
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.rbSelection
            val rbSelection = ViewBindings.findChildViewById<View>(view, R.id.rbSelection) as RadioButton?
            if (rbSelection != null) {
                // The root is cast before the hint and title are looked up, so a root that is not
                // a ConstraintLayout fails with a ClassCastException before any missing view is
                // reported.
                val root = view as ConstraintLayout
                missingId = R.id.shippingOptionHint
                val shippingOptionHint = ViewBindings.findChildViewById<View>(view, R.id.shippingOptionHint) as TextView?
                if (shippingOptionHint != null) {
                    missingId = R.id.shippingOptionTitle
                    val shippingOptionTitle = ViewBindings.findChildViewById<View>(view, R.id.shippingOptionTitle) as TextView?
                    if (shippingOptionTitle != null) {
                        val binding = ItemShippingOptionBinding(root, divider, rbSelection, shippingOptionHint, shippingOptionTitle)
                        return ShippingOptionViewHolder(binding)
                    }
                }
            }
        }
        // Names the view that failed: divider, rbSelection, shippingOptionHint or
        // shippingOptionTitle, in that order.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
