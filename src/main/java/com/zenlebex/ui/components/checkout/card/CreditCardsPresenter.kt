/*
 * Presenter for picking a saved credit card. loadPaymentOptions keeps only the options whose type
 * id is "CREDITCARD", takes the intercept and action URLs from the first credit-card add option,
 * and shows the cards. Card taps and background taps go to the attached PaymentSelectionHost. The
 * add button opens the add-card screen with the current card count and those URLs, and each screen
 * view is tracked.
 */
package com.zenlebex.ui.components.checkout.card

import com.zenlebex.models.payment.AddPaymentOption
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter



import creditcards.CreditCardSelectionPresenter
import creditcards.CreditCardSelectionView
import creditcards.PaymentSelectionHost

class CreditCardsPresenter(
    private val trackingUtils: AnalyticsTracker2
) : BasePresenter<CreditCardSelectionView>(), CreditCardSelectionPresenter {

    /**
     * Null until attachListener is called; while it is null, selections and close requests are
     * dropped.
     */
    private var cardListener: PaymentSelectionHost? = null
    private var creditCardOptions: List<PaymentOption> = emptyList()
    private var addOptions: List<AddPaymentOption> = emptyList()
    /**
     * Both URLs stay empty until loadPaymentOptions runs, and a null action URL from the add
     * option also becomes empty.
     */
    private var actionUrl: String = ""
    private var interceptUrl: String = ""

    override fun attachListener(listener: PaymentSelectionHost?) {
        cardListener = listener
    }

    override fun onCardSelected(position: Int, card: PaymentOption) {
        cardListener?.onCardSelected(position, card)
    }

    override fun loadPaymentOptions(options: PaymentOptions, orderGroupId: String?) {
        creditCardOptions = options.options.filter { it.type.id == "CREDITCARD" }
        addOptions = options.addOptions
        val creditCardAddOptions = addOptions.filter { it.type.id == "CREDITCARD" }
        // This needs at least one add option with type id "CREDITCARD"; with none, indexing the
        // empty list throws IndexOutOfBoundsException.
        interceptUrl = creditCardAddOptions[0].interceptUrl
        actionUrl = creditCardAddOptions[0].actionUrl ?: ""
        view?.showCards(creditCardOptions)
    }

    override fun onViewReady() {
        view?.setupView()
        trackingUtils.trackScreenView(ScreenName.CREDIT_CARDS_SELECT)
    }

    override fun onAddPaymentCardClicked() {
        val argumentList = BundleArrays.toArgumentList(interceptUrl)
        view?.forwardAddCreditCard(creditCardOptions.size, actionUrl, argumentList)
        trackingUtils.trackScreenView(ScreenName.CREDIT_CARDS_ADD)
    }

    override fun onViewClicked() {
        cardListener?.close()
    }
}

/**
 * The add-card screen takes its intercept URLs as a list: here the one URL of the add option.
 */
private object BundleArrays {
    fun toArgumentList(interceptUrl: String): List<String> = listOf(interceptUrl)
}
