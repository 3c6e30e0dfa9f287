package orderconfirmation

import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.Product
import com.zenlebex.ui.components.orders.confirm.OrderConfirmationPresenter

class OrderConfirmationProductLoader(private val presenter: OrderConfirmationPresenter) : (PaginatedResponse<*>, Throwable?) -> Unit {
  override fun invoke(p1: PaginatedResponse<*>, p2: Throwable?) {
    // Errors are ignored; on success only the first item is shown, if there is one, and it must be a
    // Product.
    if (p2 == null && p1.items.isNotEmpty()) {
      presenter.view?.showProduct(p1.items[0] as Product)
    }
  }
}
