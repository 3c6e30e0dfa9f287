/*
 * Runs on subscription and shows the checkout loading indicator; it takes the Disposable only to
 * fit the callback type, and CheckoutLoadedHandler hides the indicator again.
 */
package checkout

import com.zenlebex.ui.components.checkout.CheckoutPresenter
import io.reactivex.rxjava3.disposables.Disposable

class CheckoutStepHandler(private val presenter: CheckoutPresenter) : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        presenter.view?.showLoading()
    }
}
