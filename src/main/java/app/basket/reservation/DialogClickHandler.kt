package app.basket.reservation

import android.view.View
import app.binding.OrderSummaryBinding
import app.orders.OrderCard
import app.scroll.copyToClipboard
import app.scroll.showSnackbar
import com.zenlebex.R

/**
 * The copy button of an order summary: puts the order number on the clipboard and says so.
 */
class DialogClickHandler(
    private val kind: Int,
    private val binding: OrderSummaryBinding,
    private val orderCard: OrderCard
) : View.OnClickListener {

    override fun onClick(view: View) {
        val root = binding.rootView
        root.copyToClipboard("orderNumber", orderCard.orderNumber)
        root.showSnackbar(root.context.getString(R.string.order_number_copied))
    }
}
