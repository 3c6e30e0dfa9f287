/*
 * What a card-selection host supplies: card entry, choice callback, closing and the current
 * selected index.
 */
package creditcards

import com.zenlebex.models.payment.PaymentOption

interface PaymentSelectionHost {
    fun openAddCreditCard(paymentOptionId: Int, url: String, list: List<String>)
    fun onCardSelected(id: Int, paymentOption: PaymentOption)
    val selectedIndex: Int
    fun close()
}
