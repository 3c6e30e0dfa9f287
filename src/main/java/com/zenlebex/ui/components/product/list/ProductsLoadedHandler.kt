package com.zenlebex.ui.components.product.list

import io.reactivex.rxjava3.disposables.Disposable as b_2

internal class ProductsLoadedHandler(private val presenter: ProductSetPresenter) : (b_2?) -> Unit {
    /**
     * The b_2 is ignored; this stops the refresh indicator and shows the loading state.
     */
    override fun invoke(disposable: b_2?) {
        presenter.view?.setRefreshing(false)
        presenter.view?.setLoadingState(isLoading = true)
    }
}
