/*
 * Actions a card-selection view sends to its presenter. onAddCardRequested only forwards to
 * onAddPaymentCardClicked, so implementers supply just the latter.
 */
package creditcards

import app.mvp.BaseView
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions

interface CreditCardSelectionPresenter : BaseView<CreditCardSelectionView> {
    fun onAddCardRequested() = onAddPaymentCardClicked()
    fun onAddPaymentCardClicked()
    fun attachListener(listener: PaymentSelectionHost?)
    fun onCardSelected(position: Int, paymentOption: PaymentOption)
    fun loadPaymentOptions(payments: PaymentOptions, actionUrl: String?)
    fun onViewClicked()
}
