/*
 * Contract for the payment screen: a progress toggle, a saved-order notice, a free-text message
 * and an abort display.
 */
package app.click

import app.mvp.BaseView

interface PaymentView : BaseView<PaymentPresenter> {

    fun showProgress(visible: Boolean)

    fun showOrderSaved()

    fun showMessage(message: String)

    fun showAbort()
}
