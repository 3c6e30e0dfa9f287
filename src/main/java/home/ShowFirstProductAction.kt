package home

import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.Product
import com.zenlebex.ui.components.home.HomePresenter
import app.scroll.putString

class ShowFirstProductAction(private val presenter: HomePresenter) : (PaginatedResponse<Product>, Throwable?) -> Unit {
  override fun invoke(products: PaginatedResponse<Product>, throwable: Throwable?) {
    // On error nothing is stored or opened.
    if (throwable == null) {
      presenter.preferences.preferences.putString("currentGlobalProductId", "")
      // Nothing is opened if the page has no items. Only the first product is opened.
      val product = products.items.firstOrNull() ?: return
      presenter.view?.openProductDetails(product)
    }
  }
}
