/*
 * Checks that PaymentOptionsMapper drops options and add-options whose type is not among the
 * available types, joins an option's label lines, and marks the preselected type and its index.
 */
package api.mapping

import com.zenlebex.service.model.PaymentPreselection
import com.zenlebex.service.model.RawAddPaymentOption
import com.zenlebex.service.model.RawPaymentOption
import com.zenlebex.service.model.RawPaymentOptions
import com.zenlebex.service.model.RawPaymentType
import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentOptionsMapperTest {
    /**
     * Builds an available type whose name, text and logo URL all derive from its id.
     */
    private fun type(id: String) = RawPaymentType(id, null, "Name $id", null, "Text $id", "https://logo/$id", false)

    @Test
    fun keepsOnlyOptionsOfAvailableTypesAndMarksThePreselection() {
        val raw = RawPaymentOptions(
            options = listOf(
                RawPaymentOption("card-1", "creditcard", false, listOf("VISA", "**** 1111"), null, null),
                RawPaymentOption("gone-1", "giftcard", false, listOf("Gutschein"), null, null)
            ),
            types = listOf(type("paypal"), type("creditcard")),
            addOptions = listOf(
                RawAddPaymentOption("creditcard", "Karte hinzufügen", "", "https://pay/add", "https://pay/done"),
                RawAddPaymentOption("giftcard", "Gutschein", "", "https://pay/gift", "https://pay/done")
            ),
            preselection = PaymentPreselection(null, "creditcard")
        )

        val options = PaymentOptionsMapper(raw)

        // gone-1 is dropped because giftcard is not among the types.
        assertEquals(listOf("card-1"), options.options.map { it.id })
        // The two label lines are joined with a newline.
        assertEquals("VISA\n**** 1111", options.options[0].label)
        assertEquals(listOf("paypal", "creditcard"), options.paymentTypes.map { it.id })
        assertEquals(listOf(false, true), options.paymentTypes.map { it.preselected })
        // creditcard is second in the types, so the preselection index is 1.
        assertEquals(1, options.preselectionIndex)
        // The giftcard add-option is dropped for the same reason as gone-1.
        assertEquals(listOf("creditcard"), options.addOptions.map { it.type.id })
    }
}
