package app.imprint

import app.mvp.BaseView

interface ImprintView : BaseView {

    /**
     * ImprintErrorListener calls this with true when it receives the disposable.
     */
    fun setLoading(loading: Boolean)

    fun showBody(body: String)

    fun showErrorState()
}
