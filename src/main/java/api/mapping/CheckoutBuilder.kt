/*
 * Assembles a Checkout from three separately fetched pieces: the order groups, the basket response
 * and the payment options. It is a plain field-by-field copy with no filtering, defaults or
 * validation, so any null or empty value in the basket info goes straight into the Checkout.
 */
package api.mapping

import com.zenlebex.models.BasketResponse
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.service.model.Checkout
import com.zenlebex.service.model.OrderGroup

object CheckoutBuilder : (List<OrderGroup>, BasketResponse, PaymentOptions) -> Checkout {
	/**
	 * The time left carried by result is never read here. Two fields are renamed on the way:
	 * extendedOrderId comes from orderGroupId and cost comes from costs, so both mappings change
	 * if those source fields are renamed.
	 */
	override fun invoke(
		orderGroupResult: List<OrderGroup>,
		result: BasketResponse,
		paymentOptions: PaymentOptions
	): Checkout {
		// Only the order groups and payment options come from the arguments. Every other field is
		// read from result.basketInfo, so errorHints takes its value from hints.
		return Checkout(
			extendableOrders = orderGroupResult,
			payment = paymentOptions,
			errorHints = result.basketInfo.hints,
			extendedOrderId = result.basketInfo.orderGroupId,
			additionalTerms = result.basketInfo.additionalTerms,
			minCustomerAge = result.basketInfo.minCustomerAge,
			shippingAddress = result.basketInfo.shippingAddress,
			billingAddress = result.basketInfo.billingAddress,
			shippingOptions = result.basketInfo.shippingOptions,
			carriers = result.basketInfo.carriers,
			cost = result.basketInfo.costs,
			voucher = result.basketInfo.voucher,
			restrictions = result.basketInfo.restrictions,
			basketEntries = result.basketInfo.basketEntries,
			basketEntryGroups = result.basketInfo.basketEntryGroups,
			voucherAllowed = result.basketInfo.voucherAllowed
		)
	}
}
