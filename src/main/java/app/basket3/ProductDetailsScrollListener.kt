/*
 * Base scroll listener that notifies the product details presenter when the list scrolls while
 * item 0 is not the first visible item.
 */
package app.basket3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productdetails.ProductDetailsContract
import com.zenlebex.ui.components.product.details.ProductDetailsActivity

abstract class ProductDetailsScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Assumes a LinearLayoutManager; with any other layout manager this cast throws.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()
        layoutManager.findLastCompletelyVisibleItemPosition()
        // While position 0 is still the first visible item, for example at the top of the list, no
        // callback is made.
        if (firstVisibleItemIndex == 0) {
            return
        }
        // The only subclass is the product details screen's listener, which forwards to its presenter
        val listener = this as ProductDetailsActivity.ScrollListener
        // A null presenter skips the callback through the safe call.
        val presenter = listener.activity.presenter as ProductDetailsContract?
        presenter?.onProductListScrolled()
    }
}
