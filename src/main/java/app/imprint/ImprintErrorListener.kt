package app.imprint

import com.zenlebex.ui.components.imprint.ImprintPresenter
import kotlin.jvm.internal.Lambda
import io.reactivex.rxjava3.disposables.Disposable as b_2

class ImprintErrorListener(val presenter: ImprintPresenter) : Lambda<Unit>(1), (b_2) -> Unit {

    /**
     * Turns loading on when invoked; does nothing if no view is attached.
     */
    override fun invoke(disposable: b_2) {
        presenter.view?.setLoading(true)
    }
}
