package app.mvp

import androidx.lifecycle.ViewModel

/**
 * Keeps the presenter of a screen in a [ViewModel].
 */
class PresenterHolder2<
    V : BaseView2,
    P : BaseView<V>,
    > : ViewModel() {

    var presenter: P? = null

    /**
     * Runs only when the owning screen is finally destroyed, not on a configuration change.
     */
    override fun onCleared() {
        presenter = null
    }
}
