/*
 * Given a Disposable, as RxJava supplies on subscribe, it puts the presenter's view into loading;
 * without a view it does nothing.
 */
package app.imprint

import com.zenlebex.ui.components.imprint.ImprintPresenter
import kotlin.jvm.internal.Lambda
import io.reactivex.rxjava3.disposables.Disposable

class ImprintErrorListener(val presenter: ImprintPresenter) : Lambda<Unit>(1), (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        presenter.view?.setLoading(true)
    }
}
