/*
 * Turns raw payment options into PaymentOptions in three independent passes. Existing options are
 * kept only when their information field matches an available type id, and add-payment options
 * only when their bank provider does. Each available type with a non-null id becomes a selectable
 * option. The preselection passes through unchanged.
 */
package api.mapping

import com.zenlebex.models.payment.AddPaymentOption
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.models.payment.PaymentType
import com.zenlebex.service.model.RawAddPaymentOption
import com.zenlebex.service.model.RawPaymentOption
import com.zenlebex.service.model.RawPaymentOptions
import com.zenlebex.service.model.RawPaymentType

object PaymentOptionsMapper : (RawPaymentOptions) -> PaymentOptions {
	override fun invoke(data: RawPaymentOptions): PaymentOptions {
		// Stays 0 when no mapped type matches the preselection, even though option 0 is then not
		// flagged preselected. If several types match, the last match wins.
		var selectionIndex = 0
		val (resultList, availableTransactions, addPaymentOptions, preselection) = data
		val paymentResults: MutableList<PaymentOption> = mutableListOf()
		val addPaymentResults: MutableList<AddPaymentOption> = mutableListOf()
		val availableTransactionsMapped = mutableListOf<PaymentOption>()

		for (currentResult in resultList) {
			val (providerId, information, _, bankUrl, expireNotice) = currentResult
			// skip options whose payment type is not available
			val type = availableTransactions.find { it.id == information }
				?: continue

			// The bank URL list is joined with newlines into one string. The disabled flag comes
			// from the matched type, not from the option.
			paymentResults.add(
				PaymentOption(
					providerId,
					PaymentType(type.id, type.logoUrl),
					bankUrl.joinToString("\n"),
					expireNotice,
					type.disabled
				)
			)
		}

		// Types with a null id are skipped, and the selection index counts only mapped types.
		for (availableTransaction in availableTransactions) {
			// skip payment types without an id
			if (availableTransaction.id != null) {
				val preselected = availableTransaction.id == preselection.typeId
				if (preselected) {
					// Example: with types [null, A, B] and preselection B, A is mapped at 0 and B
					// at 1, so the index is 1, not 2.
					selectionIndex = availableTransactionsMapped.size
				}
				// A null hint becomes an empty string.
				availableTransactionsMapped.add(
					PaymentOption(
						availableTransaction.id,
						PaymentType(availableTransaction.id, availableTransaction.logoUrl),
						availableTransaction.name,
						availableTransaction.description,
						availableTransaction.disabled,
						preselected,
						availableTransaction.hint ?: "",
						true
					)
				)
			}
		}

		for (currentOption in addPaymentOptions) {
			val (bankProvider, bankUrl, infoCopy, expireDate, lastScreen) = currentOption
			// An option whose provider matches no type is dropped without error.
			val paymentType = availableTransactions.find { it.id == bankProvider }

			if (paymentType != null) {
				addPaymentResults.add(
					AddPaymentOption(
						PaymentType(paymentType.id, paymentType.logoUrl),
						bankUrl, infoCopy, expireDate, lastScreen
					)
				)
			}
		}

		return PaymentOptions(
			paymentResults,
			addPaymentResults,
			availableTransactionsMapped,
			preselection,
			selectionIndex
		)
	}
}
