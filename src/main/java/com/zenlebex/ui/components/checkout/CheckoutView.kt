/*
 * Declares what a checkout screen must provide: back-stack handling, loading and status states,
 * cart and open-order display, password prompts, payment popups, address lists and messages.
 * CheckoutActivity implements it.
 */
package com.zenlebex.ui.components.checkout

import com.zenlebex.models.OpenOrderModel
import com.zenlebex.models.UserWerkUserInfo
import com.zenlebex.service.model.Checkout
import com.zenlebex.service.model.ErrorHint
import app.mvp.BaseView2

interface CheckoutView : BaseView2 {
    fun navigateBack()

    fun popAllFragments()

    fun showLoading()

    fun releaseLoading()

    fun hideLoading()

    fun returnToStart()

    fun showCart(checkout: Checkout)

    /**
     * All flags default to false, so callers name only the states they want shown.
     */
    fun showState(showLoading: Boolean = false, login: Boolean = false, closeScreen: Boolean = false)

    fun showPasswordDialog(errorMessage: String)

    fun submitCartPassword(input: String)

    fun closeScreen()

    fun showPaymentPopup(popupUrl: String, schemes: List<String>?)

    fun submitOpenOrderPassword(password: String)

    fun openOrderConfirmation(orderGroupId: UserWerkUserInfo?)

    fun readIntentExtras()

    fun showOpenOrder(openOrderModel: OpenOrderModel, checkoutTypeStr: String)

    fun showMessage(message: String)

    fun showAddressList(showFooter: Boolean, restrictions: List<ErrorHint>)

    fun showPaymentAborted()
}
