package com.zenlebex.ui.components.checkout

class CheckoutSuccessHandler2(@JvmField val presenter: CheckoutPresenter)
    : (yh.b_2) -> Unit {
    /**
     * Runs when the operation is subscribed, showing loading with any error cleared. Nothing
     * happens while no view is attached.
     */
    override fun invoke(disposable: yh.b_2) {
        presenter.view?.showStateWithDefaults(isLoading = true, error = false)
    }
}
