package main

import com.zenlebex.ui.components.main.MainPresenter
import yh.b_2

class OrderAgeHandler(
    private val showAddressFlag: Boolean,
    private val presenter: MainPresenter
) : Function1<b_2, Unit> {
    /**
     * The flag is fixed at construction, so later changes to it are not seen here.
     */
    override fun invoke(disposable: b_2) {
        if (showAddressFlag) {
            presenter.getView()?.showOrderAgeWarning()
        }
    }
}
