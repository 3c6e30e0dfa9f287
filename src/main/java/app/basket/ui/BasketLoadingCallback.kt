package app.basket.ui

import io.reactivex.rxjava3.disposables.Disposable
import com.zenlebex.ui.components.basket.BasketActivityPresenter

class BasketLoadingCallback(private val presenter: BasketActivityPresenter) : (Disposable) -> Unit {
    override fun invoke(d: Disposable) {
        // Does nothing when no view is attached.
        presenter.view?.setLoading(true)
    }
}
