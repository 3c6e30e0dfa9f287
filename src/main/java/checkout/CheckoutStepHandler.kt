package checkout

import com.zenlebex.ui.components.checkout.CheckoutPresenter
import io.reactivex.rxjava3.disposables.Disposable as b_2

class CheckoutStepHandler(private val presenter: CheckoutPresenter) : Function1<b_2, Unit> {
    /**
     * The argument is ignored; each call shows the loading indicator.
     */
    override fun invoke(disposable: b_2) {
        presenter.view?.showLoading()
    }
}
