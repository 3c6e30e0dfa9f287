/*
 * Function object used as an error callback: on any throwable it tells the presenter's view, if
 * attached, to stop loading and close the screen.
 */
package com.zenlebex.ui.components.checkout

class CheckoutFailureHandler2(@JvmField val presenter: CheckoutPresenter)
    : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.view?.showState(showLoading = false, closeScreen = true)
    }
}
