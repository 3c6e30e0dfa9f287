/*
 * Checks the German money strings that the order, basket and voucher models build: a decimal
 * comma, two fraction digits, and a no-break space before the currency symbol or code. A zero
 * voucher discount gives an empty string.
 */
package com.zenlebex.service.model

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal
import java.util.Currency

class PriceLabelsTest {

    /**
     * Only the voucher discount varies; the order total is fixed at 94.90.
     */
    private fun order(voucherDiscount: String) = Order(
        "o1", "A1", BigDecimal("90.00"), BigDecimal("4.90"), BigDecimal("94.90"), true,
        OrderPaymentType("PayPal", ""), BigDecimal(voucherDiscount), "", CancellationState.OTHER
    )

    @Test
    fun orderAndBasketAmountsAreShownInGermanFormat() {
        assertEquals("94,90\u00a0€", order("0").totalAmountString)
        // A discount of 5.00 is shown negated, as the amount taken off.
        assertEquals("-5,00\u00a0€", order("5.00").voucherDiscountString)
        // 0.00 also gives an empty string, so the zero check does not depend on the BigDecimal's
        // scale.
        assertEquals("", order("0.00").voucherDiscountString)
        // 12.5 is padded to 12,50, and CHF is shown by its code rather than a symbol.
        assertEquals("12,50\u00a0CHF", BasketCost(totalCosts = BigDecimal("12.5"), currency = Currency.getInstance("CHF")).totalAmount())
    }

    @Test
    fun voucherLabelFollowsItsUnit() {
        val absolute = VoucherEnums.VoucherUnit.fromString("ABSOLUTE")
        assertEquals(VoucherEnums.VoucherUnit.ABSOLUTE, absolute)
        // The absolute unit formats the amount as money: 10 in EUR becomes 10,00 with the euro
        // sign.
        assertEquals("10,00\u00a0€", absolute.constructLabel(BigDecimal("10"), Currency.getInstance("EUR")))
        assertEquals(VoucherEnums.VoucherUnit.PERCENT, VoucherEnums.VoucherUnit.fromString("PERCENT"))
    }
}
