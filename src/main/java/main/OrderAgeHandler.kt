package main

import com.zenlebex.ui.components.main.MainPresenter
import io.reactivex.rxjava3.disposables.Disposable as b_2

class OrderAgeHandler(
    private val showAddressFlag: Boolean,
    private val presenter: MainPresenter
) : Function1<b_2, Unit> {
    /**
     * The flag is fixed at construction, so later changes to it are not seen here.
     */
    override fun invoke(disposable: b_2) {
        if (showAddressFlag) {
            presenter.view?.showMainFragment()
        }
    }
}
