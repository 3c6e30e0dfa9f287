/*
 * Contract for the payment presenter: payment start, retry and cancel events, plus resume and
 * pause hooks.
 */
package app.click

import app.mvp.BaseView2

interface PaymentPresenter : BaseView2 {

    fun onPaymentStarted()

    fun onPaymentRetry()

    fun onPaymentCancelled()

    fun onResume()

    fun onPause()
}
