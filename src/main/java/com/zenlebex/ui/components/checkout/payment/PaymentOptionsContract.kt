/*
 * Contract between the payment options screen and its presenter, over a PaymentSelectionView. It
 * covers showing the options with an order number and preferred type, recording a picked position,
 * and routing a selection to the card list or the add-option screen. It also covers adding an
 * option and registering the listener that receives chosen options.
 */
package com.zenlebex.ui.components.checkout.payment

import com.zenlebex.models.payment.AddPaymentOption
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions
import app.mvp.BaseView
import app.payment.PaymentSelectionView

interface PaymentOptionsContract : BaseView<PaymentSelectionView> {
    fun selectPaymentOption(paymentOption: PaymentOption)
    fun onPaymentOptionPicked(position: Int, selectedOption: PaymentOption?)
    fun handlePaymentSelection(paymentOption: PaymentOption?, addPaymentOption: AddPaymentOption?)
    fun getSelectedPosition(): Int
    fun setSelectionListener(listener: PaymentMethodsFragment.PaymentOptionListener?)
    fun addPaymentOption(paymentType: String?, hasPaymentTypes: Boolean)
    fun onAddPaymentCancelled()
    fun showAddPaymentOption(addPaymentOption: AddPaymentOption?)
    fun showPaymentOptions(paymentOptions: PaymentOptions, orderNumber: String?, paymentType: String)
}
