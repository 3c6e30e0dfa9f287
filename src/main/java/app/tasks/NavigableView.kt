/*
 * Screen contract for showing and hiding progress, a generic error, or a message text.
 */
package app.tasks

import app.mvp.BaseView2

interface NavigableView : BaseView2 {
    fun showError()
    fun hideProgress()
    fun showProgress()
    fun showMessage(message: String)
}
