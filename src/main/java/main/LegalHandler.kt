package main

import com.zenlebex.ui.components.main.MainPresenter
import io.reactivex.rxjava3.disposables.Disposable as b_2

internal class LegalHandler(
    private val presenter: MainPresenter
) : Function1<b_2, Unit> {

    override fun invoke(disposable: b_2) {
        // The argument is ignored; progress is shown on each call.
        presenter.view?.setLoading(true)
    }
}
