/*
 * Shows the retry state on the main view for any error, whatever its type.
 */
package main

import com.zenlebex.ui.components.main.MainPresenter

class MainErrorHandler(
    private val presenter: MainPresenter
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        presenter.view?.showRetryState()
    }
}
