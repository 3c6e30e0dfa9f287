/*
 * Turns on the main view's loading state as soon as the observed work is subscribed; the
 * Disposable only fits the callback type.
 */
package main

import com.zenlebex.ui.components.main.MainPresenter
import io.reactivex.rxjava3.disposables.Disposable

internal class LegalHandler(
    private val presenter: MainPresenter
) : Function1<Disposable, Unit> {

    override fun invoke(disposable: Disposable) {
        presenter.view?.setLoading(true)
    }
}
