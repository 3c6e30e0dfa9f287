package com.zenlebex.ui.components.checkout

class CheckoutRetryHandler2(@JvmField val presenter: CheckoutPresenter)
    : (yh.b_2) -> Unit {
    /**
     * Same as the success handler: on subscribe it shows loading and clears the error state.
     */
    override fun invoke(disposable: yh.b_2) {
        presenter.view?.showStateWithDefaults(isLoading = true, error = false)
    }
}
