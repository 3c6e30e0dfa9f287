/*
 * Drives the card list screen. onViewCreated passes the fragment's options to initPaymentOptions,
 * which keeps only entries whose type id is "CREDITCARD" and takes the intercept and action URLs
 * from the first matching add option. It then binds the list adapter and the add button. Tapping a
 * row ends the activity with that card as JSON. The add button opens a payment web view with the
 * stored URLs, and returnCreditCardUrl ends the activity with a URL instead. The clicks depend on
 * that stored state, so onViewCreated has to run before any click is handled.
 */
package com.zenlebex.ui.components.checkout.card

import android.app.Activity
import android.content.Intent
import android.widget.ListView

import app.shop.adapter.CreditCardsAdapter
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import app.shop.ui.components.checkout.card.CreditCardItemClickListener
import app.shop.ui.components.checkout.card.CreditCardsFragment
import app.shop.ui.components.checkout.card.CreditCardsPresenterContract
import app.shop.ui.components.checkout.card.CreditCardsView
import app.shop.util.toJson
import common.extensions.setVisible

import com.zenlebex.R
import com.zenlebex.models.payment.AddPaymentOption
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.order.PaymentWebViewActivity_
import com.zenlebex.ui.base.BasePresenter
import com.google.android.material.floatingactionbutton.FloatingActionButton

import javax.inject.Inject

class CreditCardsFragmentPresenter @Inject constructor(private val trackingUtils: TrackingUtils) : BasePresenter<CreditCardsView>(), CreditCardsPresenterContract {

    /**
     * Positions here line up with the list rows because the adapter is built with the same
     * CREDITCARD filter.
     */
    var creditCardOptions: List<PaymentOption> = listOf()
    var addPaymentOptions: List<AddPaymentOption> = listOf()

    var actionUrl = ""
    var interceptUrl = ""

    override fun onCreditCardSelected(selectedIndex: Int) {
        getView()?.let { view ->
            val card = creditCardOptions[selectedIndex]
            val fragment = view as CreditCardsFragment
            // The card goes back as JSON under EXTRA_CREDIT_CARD, and finish hands the result to
            // the caller.
            fragment.activity?.setResult(Activity.RESULT_OK, Intent().putExtra(CreditCardsActivity.EXTRA_CREDIT_CARD, card.toJson()))
            fragment.activity?.finish()
        }
    }

    override fun returnCreditCardUrl(url: String) {
        getView()?.let { view ->
            val fragment = view as CreditCardsFragment
            // A URL is returned under a different key from a card, so the caller can tell the two
            // outcomes apart by which extra is present.
            fragment.activity?.setResult(Activity.RESULT_OK, Intent().putExtra(CreditCardsActivity.EXTRA_CREDIT_CARD_URL, url))
            fragment.activity?.finish()
        }
    }

    override fun initPaymentOptions(paymentOptions: PaymentOptions, orderGroupId: String) {
        creditCardOptions = paymentOptions.options.filter{option -> option.type.id == "CREDITCARD" }
        addPaymentOptions = paymentOptions.addOptions
        val creditCardAddOptions = addPaymentOptions.filter{option -> option.type.id == "CREDITCARD" }
        // Indexing [0] throws when no add option has type CREDITCARD, and only the first match is
        // used when there are several.
        interceptUrl = creditCardAddOptions[0].interceptUrl
        // A null action URL is stored as an empty string.
        actionUrl = creditCardAddOptions[0].actionUrl ?: ""
    }

    override fun onViewCreated() {
        getView()?.let { view ->
            val fragment = view as CreditCardsFragment
            // This runs before the listeners below are attached, so the card list and URLs are set
            // before any click can reach them.
            fragment.presenter?.initPaymentOptions(fragment.userPaymentOptions, fragment.orderGroupId)

            val context = fragment.context!!
            val creditCards = fragment.userPaymentOptions.options.filter{option -> option.type.id == "CREDITCARD" }
            // This uses the same filter as creditCardOptions, which keeps adapter row n equal to
            // creditCardOptions[n].
            fragment.adapter = CreditCardsAdapter(context, creditCards, "")

            val listCreditCards = fragment.findCachedViewById(R.id.list_credit_cards) as ListView
            listCreditCards.adapter = fragment.adapter
            (fragment.findCachedViewById(R.id.list_credit_cards) as ListView).setOnItemClickListener(CreditCardItemClickListener(fragment))

            val addNewCreditCardButton = fragment.findCachedViewById(R.id.addNewCreditCardButton) as FloatingActionButton
            addNewCreditCardButton.setVisible(true)
            (fragment.findCachedViewById(R.id.addNewCreditCardButton) as FloatingActionButton).setOnClickListener {
                fragment.presenter?.onAddCreditCardClicked()
            }
        }

        // The screen is tracked even when no view is attached.
        trackingUtils.trackScreen("Kreditkarte auswählen")
    }

    override fun onAddCreditCardClicked() {
        // The cast holds because mutableListOf returns a java.util.ArrayList on the JVM. The list
        // holds the single URL the web view watches for.
        val list: ArrayList<String> = mutableListOf(interceptUrl) as ArrayList<String>

        // Opens the web view at actionUrl with request code 2, intercepting interceptUrl. Nothing
        // happens if the view is gone.
        v@ getView()?.let { view ->
            PaymentWebViewActivity_.intent(view as CreditCardsFragment).interceptUrls(list).url(actionUrl).startForResult(2)
        }

        trackingUtils.trackScreen("Kreditkarte eingeben")
    }
}
