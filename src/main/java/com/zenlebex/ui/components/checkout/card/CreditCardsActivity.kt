/*
 * Hosts the checkout screen for choosing a credit card. A calling fragment launches it through
 * start, passing the payment options as JSON and an order group id. initViews decodes those extras
 * and places a CreditCardsFragment in the container. The public EXTRA_CREDIT_CARD and
 * EXTRA_CREDIT_CARD_URL keys are shared with the presenter that sets the result and with the
 * caller that reads it. injectDependencies must fill creditCardsPresenter before providePresenter
 * reads it, because a lateinit field throws if it is read unset.
 */
package com.zenlebex.ui.components.checkout.card

import android.content.Intent

import androidx.fragment.app.Fragment

import app.di.AppComponent as ActivityComponent
import app.mvp.BaseActivity
import app.shop.ui.components.checkout.card.CreditCardsActivityView
import app.shop.ui.components.checkout.card.CreditCardsFragment
import app.shop.util.fromJson
import app.shop.util.toJson
import common.extensions.replaceFragment

import com.zenlebex.R
import com.zenlebex.models.payment.PaymentOptions

import javax.inject.Inject

class CreditCardsActivity : BaseActivity(), CreditCardsActivityView {

    @Inject lateinit var creditCardsPresenter: CreditCardsPresenter

    override fun initViews() {
        title = getString(R.string.cc_choose)

        val paymentOptions = intent.getStringExtra(EXTRA_PAYMENT_OPTIONS).fromJson<PaymentOptions>()
        // The !! throws if the activity is opened without this extra, so start is the expected
        // entry point.
        val orderGroupId = intent.getStringExtra(EXTRA_ORDER_GROUP_ID)!!

        val fragment = CreditCardsFragment.newInstance(paymentOptions, orderGroupId)

        replaceFragment(fragment, com.zenlebex.b4f.R.id.container)
    }

    override fun providePresenter(): CreditCardsPresenter = creditCardsPresenter

    override fun getLayoutId(): Int = R.layout.activity_credit_cards

    override fun isBackButtonEnabled(): Boolean = true

    override fun injectDependencies() {
        (getComponent() as ActivityComponent).inject(this)
    }

    companion object {
        const val EXTRA_CREDIT_CARD_URL = "USER_CREDIT_CARD_URL_EXTRA"
        const val EXTRA_CREDIT_CARD = "USER_CREDIT_CARD_EXTRA"
        private const val EXTRA_PAYMENT_OPTIONS = "EXTRA_PAYMENT_OPTIONS"
        private const val EXTRA_ORDER_GROUP_ID = "EXTRA_ORDER_GROUP_ID"

        fun start(fragment: Fragment, paymentOptions: PaymentOptions, orderGroupId: String, requestCode: Int) {
            // This throws if the fragment is not attached to a context when start is called.
            val context = fragment.context!!
            val intent = Intent(context, CreditCardsActivity::class.java)
            intent.putExtra(EXTRA_PAYMENT_OPTIONS, paymentOptions.toJson())
            intent.putExtra(EXTRA_ORDER_GROUP_ID, orderGroupId)

            // Starting from the fragment sends the result, with this requestCode, back to that
            // fragment's onActivityResult.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
