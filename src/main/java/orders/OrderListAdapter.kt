/*
 * Binds order group summaries to list rows showing order numbers, date, image strip, total and an
 * optional payment button. Image clicks go through OrderSummaryClickHandler back to onOrderClick,
 * so they act like a row tap. Setting highlightedOrderCodes triggers no rebind here; only rows
 * bound later pick it up.
 */
package orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.basket3.DateFormats
import app.binding.ItemOrderListBinding
import app.common.adapter.ListAdapterBase
import app.glide.ImageLoader
import app.orders.ImageStripAdapter
import app.scroll.dpToPx
import app.scroll.setVisibleIf
import app.ui.callbacks.SpacingItemDecoration
import com.zenlebex.R
import com.zenlebex.models.OrderGroupSummaryModel
import com.zenlebex.service.model.OrderGroupSummary
import com.zenlebex.service.model.OrderState
import formatting.CurrencyFormatter

class OrderListAdapter(
    val imageLoader: ImageLoader.UrlLoader,
    val onPaymentClick: (OrderGroupSummary) -> Unit,
    val onOrderClick: (OrderGroupSummary) -> Unit,
) :
    ListAdapterBase<OrderGroupSummaryModel, OrderListAdapter.OrderViewHolder>() {

    /** When set, orders whose payment button is shown also show a badge. */
    var highlightedOrderCodes: String? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderViewHolder {
        return OrderViewHolder(
            ItemOrderListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: OrderViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // A fresh strip adapter per bind captures this item, so a recycled row never keeps the
        // previous order's click target.
        val pictureStripAdapter = ImageStripAdapter(imageLoader, OrderSummaryClickHandler(this, item))
        val dayMonth: String = DateFormats.SIMPLE_DAY_DE.formatCopy.format(item.raw.creationDate)
        holder.setContents(item, pictureStripAdapter, dayMonth)
    }
    inner class OrderViewHolder(val binding: ItemOrderListBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Added once per holder; adding it in setContents would stack spacing on every rebind.
            binding.orderCampaign.addItemDecoration(SpacingItemDecoration(0, dpToPx(4)))
        }

        fun setContents(item: OrderGroupSummaryModel, adapter: ImageStripAdapter, formattedDate: String) {
            with(binding) {
                // A group's numbers are joined, e.g. orders 12 and 15 give the label followed by
                // "12, 15".
                orderId.text = root.context.getString(R.string.order_id) + (item.raw.orderNumbers.joinToString(", "))
                orderDate.text = formattedDate
                adapter.setItems(item.raw.imageUrls)
                orderCampaign.adapter = adapter
                orderAmount.text =
                    CurrencyFormatter.format(item.raw.totalAmount)

                val numUnpaidOrders = item.raw.orderNumbersRequirePayment.size
                // Payment appears only for an UNPAID group with at least one order needing
                // payment; UNPAID with zero such orders hides it.
                val showPayment = item.raw.state == OrderState.UNPAID && numUnpaidOrders > 0
                btnPayment.setVisibleIf(showPayment)
                // The badge needs non-empty highlightedOrderCodes and a visible payment button, so
                // it never appears alone.
                orderBadge.setVisibleIf(
                    !highlightedOrderCodes.isNullOrEmpty() && showPayment
                )
                // Tapping the badge reuses the payment button's listener, so both call
                // onPaymentClick.
                orderBadge.setOnClickListener { btnPayment.performClick() }

                // Text follows the count, e.g. one unpaid order selects the singular form, three
                // the plural.
                btnPayment.text =
                    root.resources.getQuantityText(
                        R.plurals.open_order_button_text,
                        numUnpaidOrders
                    )
                btnPayment.setOnClickListener {
                    onPaymentClick(item.raw)
                }
                root.setOnClickListener { onOrderClick(item.raw) }
            }

        }
    }
}
