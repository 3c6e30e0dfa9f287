/*
 * Opens the details of the first product on a loaded page; an empty page opens nothing.
 */
package main

import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.Product
import com.zenlebex.ui.components.main.MainPresenter

class ProductLoadedHandler(private val presenter: MainPresenter) : Function1<PaginatedResponse<Product>, Unit> {
    override fun invoke(response: PaginatedResponse<Product>) {
        if (response.items.isNotEmpty()) {
            presenter.view?.openProductDetails(response.items[0])
        }
    }
}
