/*
 * Declares what a payment selection screen shows: progress, the option list, the chosen option, an
 * add-option prompt, the add screen and errors.
 */
package app.payment

import app.mvp.BaseView2
import com.zenlebex.models.payment.AddPaymentOption
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions
import java.util.ArrayList

interface PaymentSelectionView : BaseView2 {
    fun hideProgress()
    fun showPaymentOptions(paymentOptions: PaymentOptions)
    fun showSelectedPaymentOption(type : Int, options: List<PaymentOption>, paymentOptions: PaymentOptions)
    fun showAddPaymentOption(addPaymentOption: AddPaymentOption?)
    fun showAddPaymentScreen()
    fun showError()
}
