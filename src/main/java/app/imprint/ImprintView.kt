/*
 * Screen contract for a loading state, an imprint body or an error state.
 */
package app.imprint

import app.mvp.BaseView2

interface ImprintView : BaseView2 {

    fun setLoading(loading: Boolean)

    fun showBody(body: String)

    fun showErrorState()
}
