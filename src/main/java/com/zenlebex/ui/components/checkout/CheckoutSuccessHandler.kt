/*
 * Function object used as a subscribe-time callback: it ignores the Disposable and shows loading
 * on the presenter's view, if attached, without closing the screen.
 */
package com.zenlebex.ui.components.checkout

class CheckoutSuccessHandler2(@JvmField val presenter: CheckoutPresenter)
    : (io.reactivex.rxjava3.disposables.Disposable) -> Unit {
    override fun invoke(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        presenter.view?.showState(showLoading = true, closeScreen = false)
    }
}
