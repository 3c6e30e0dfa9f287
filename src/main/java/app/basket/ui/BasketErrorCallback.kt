package app.basket.ui

import com.zenlebex.ui.components.basket.BasketActivityPresenter

class BasketErrorCallback(private val presenter: BasketActivityPresenter) : (String, Throwable) -> Unit {
    override fun invoke(message: String, t: Throwable) {
        presenter.view?.setLoading(false)
        // A blank message shows no error, but content is still shown again.
        if (message.isNotBlank()) {
            presenter.view?.showErrors(message)
        }
        presenter.view?.showContent(true)
        // The tracker is reset even when no view is attached.
        presenter.basketStateTracker.reset()
    }
}
