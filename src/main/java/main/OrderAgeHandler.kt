/*
 * On subscription, shows the main fragment when the flag fixed at construction is true; otherwise
 * it does nothing.
 */
package main

import com.zenlebex.ui.components.main.MainPresenter
import io.reactivex.rxjava3.disposables.Disposable

class OrderAgeHandler(
    private val showAddressFlag: Boolean,
    private val presenter: MainPresenter
) : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        if (showAddressFlag) {
            presenter.view?.showMainFragment()
        }
    }
}
