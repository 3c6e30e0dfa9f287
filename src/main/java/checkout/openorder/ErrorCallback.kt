/*
 * Passes a failure to the presenter's view as showError, and does nothing when no view is
 * attached.
 */
package checkout.openorder

import com.zenlebex.ui.components.checkout.openorder.OpenOrderPresenter

internal class ErrorCallback(
        private val presenter: OpenOrderPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        presenter.view?.showError(throwable)
    }
}
