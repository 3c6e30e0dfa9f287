/*
 * Shows redeemable vouchers as cards with a description, a validity date and an optional radio
 * button. onCreateViewHolder binds each card's children by hand, and onBindViewHolder fills them
 * from the Voucher at that position. Each card's clicks go to an ItemClickListener built from the
 * holder, the position, this adapter and the voucher. The radio button reflects selectedPosition
 * and is visible only when selectable is true.
 */
package app.vouchers

import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemReedemableVoucherBinding
import app.checkout.address.ItemClickListener
import app.common.adapter.ListAdapterBase
import app.basket3.DateFormats
import app.scroll.setVisibleIf
import com.zenlebex.R
import com.zenlebex.service.model.Voucher
import com.zenlebex.service.model.VoucherEnums
import com.google.android.material.card.MaterialCardView
import formatting.CurrencyFormatter

class VoucherAdapter(
    val onVoucherSelected: (Voucher) -> Unit,
    val selectable: Boolean
) : ListAdapterBase<Voucher, RecyclerView.ViewHolder>() {
    /**
     * Starts at NO_POSITION, so no row is checked until it is set to a bound position.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    inner class VoucherViewHolder(val binding: ItemReedemableVoucherBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Looks children up in the order description, radio button, validity. The first missing one
     * stops creation with a NullPointerException naming its resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reedemable_voucher, parent, false)
        val root = view as MaterialCardView
        // id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.voucherDescription
        val voucherDescription = ViewBindings.findChildViewById(view, R.id.voucherDescription) as TextView?
        if (voucherDescription != null) {
            missingId = R.id.voucherRadioButton
            val voucherRadioButton = ViewBindings.findChildViewById(view, R.id.voucherRadioButton) as RadioButton?
            if (voucherRadioButton != null) {
                missingId = R.id.voucherValidity
                val voucherValidity = ViewBindings.findChildViewById(view, R.id.voucherValidity) as TextView?
                if (voucherValidity != null) {
                    return VoucherViewHolder(
                        ItemReedemableVoucherBinding(root, voucherDescription, voucherRadioButton, voucherValidity)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VoucherViewHolder
        val voucher = getItem(position) as Voucher
        viewHolder.binding.apply {
            voucherRadioButton.setVisibleIf(selectable)
            // Only the selected row's button is both checked and clickable. Every other row gets
            // an unchecked, non-clickable button.
            voucherRadioButton.isChecked = selectedPosition == position
            voucherRadioButton.isClickable = selectedPosition == position
            // Builds the label from the unit enum parsed from voucher.unit, applied to the amount
            // and to the currency that CurrencyFormatter parses.
            voucherDescription.text = VoucherEnums.VoucherUnit.fromString(voucher.unit)
                .constructLabel(voucher.value, CurrencyFormatter.parse(voucher.currency))
            // Formats validTo with the SIMPLE_DAY_DE format and inserts it into the validity
            // string resource.
            voucherValidity.text = root.context.getString(R.string.voucher_validity_period, DateFormats.SIMPLE_DAY_DE.formatCopy.format(voucher.validTo))
            root.setOnClickListener(ItemClickListener(viewHolder, position, this@VoucherAdapter, voucher, 1))
        }
    }
}
