package com.zenlebex.ui.components.product.list

import io.reactivex.rxjava3.disposables.Disposable

internal class ProductsLoadedHandler(private val presenter: ProductSetPresenter) : (Disposable?) -> Unit {
    /**
     * The Disposable is ignored; this stops the refresh indicator and shows the loading state.
     */
    override fun invoke(disposable: Disposable?) {
        presenter.view?.setRefreshing(false)
        presenter.view?.setLoadingState(isLoading = true)
    }
}
