/*
 * Calls the card-selection presenter makes on its view: listing cards, starting card entry and
 * setup.
 */
package creditcards

import app.mvp.BaseView2
import com.zenlebex.models.payment.PaymentOption

interface CreditCardSelectionView : BaseView2 {
    fun showCards(cards: List<PaymentOption>)
    fun forwardAddCreditCard(paymentOptionId: Int, addCreditCardActionUrl: String, list: List<String>)
    fun setupView()
}
