/*
 * Builds a Checkout by zipping three requests: extendable order groups, the basket and payment
 * options, combined by CheckoutBuilder. Single.zip emits only when all three succeed, so a failure
 * in the order groups or the basket fails the whole checkout.
 */
package app.remote

import api.mapping.CheckoutBuilder
import app.checkout.deps.CheckoutDependencies
import app.functional.retryOnUnauthorizedSingle
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.service.model.Checkout
import io.reactivex.rxjava3.core.Single

class CheckoutUseCase(val remoteRepository: CheckoutDependencies) {

    fun getCheckout(): Single<Checkout> {
        val accountRepository = remoteRepository.sessionStore
        val expand = listOf("SHIPPINGCOSTSSAVINGS")
        val userOrderGroups = accountRepository.userStub.getUserOrderGroups(0, "EXTENDABLE", expand)
        // Only the result part of the order-group response is kept, and the request is retried on
        // unauthorized errors.
        val orderGroups = userOrderGroups.map { it.result }.retryOnUnauthorizedSingle()
        val basket = accountRepository.loadBasket()
        // Falls back to empty payment options when they can't be loaded
        val paymentOptions = accountRepository.loadPaymentOptions(null).onErrorReturnItem(PaymentOptions())
        return Single.zip(orderGroups, basket, paymentOptions, CheckoutBuilder)
    }
}
