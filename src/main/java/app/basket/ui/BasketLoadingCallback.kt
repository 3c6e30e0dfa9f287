package app.basket.ui

import app.rx.Disposable
import com.zenlebex.ui.components.basket.BasketActivityPresenter

class BasketLoadingCallback(private val presenter: BasketActivityPresenter) : (Disposable) -> Unit {
    override fun invoke(d: Disposable) {
        // Does nothing when no view is attached.
        presenter.getView()?.setLoading(true)
    }
}
