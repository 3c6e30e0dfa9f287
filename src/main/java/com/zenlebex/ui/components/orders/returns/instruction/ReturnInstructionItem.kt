/*
 * Entries of the return instruction list, in the order the activity adds them: a title, an
 * optional info entry, then the instructions with the slip and label values.
 */
package com.zenlebex.ui.components.orders.returns.instruction

import com.zenlebex.service.model.Address
import app.returns.ReturnType

sealed class ReturnInstructionItem {
    data class Title(
        val title: String,
    ) : ReturnInstructionItem()

    data class Info(
        val returnType: ReturnType,
        val qrCodeUrl: String?,
        val email: String,
    ) : ReturnInstructionItem()

    data class Instructions(
        val returnType: ReturnType,
        val country: Address.Country,
        val returnSlip: String,
        val returnLabel: String,
    ) : ReturnInstructionItem()
}
