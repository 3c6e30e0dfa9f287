/*
 * Handles any throwable, even null, by showing the presenter view's empty loading state.
 */
package com.zenlebex.ui.components.product.list

internal class ProductsLoadErrorHandler(private val presenter: ProductSetPresenter) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        presenter.view?.setLoadingState(isEmpty = true)
    }
}
