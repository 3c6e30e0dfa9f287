/*
 * Falls back to the home fragment on any error instead of reporting it.
 */
package main

import com.zenlebex.ui.components.main.MainPresenter

internal class MainErrorHandler2(
    private val presenter: MainPresenter
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        presenter.view?.showHomeFragment()
    }
}
