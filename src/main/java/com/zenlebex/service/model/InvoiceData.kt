/*
 * Holds an invoice's link, creation date and amount, each nullable and null by default; @Parcelize
 * generates the Parcelable code, and it also serves as an order group entry.
 */
package com.zenlebex.service.model

import android.os.Parcelable
import app.orders.OrderGroupEntry
import java.math.BigDecimal

@kotlinx.parcelize.Parcelize
data class InvoiceData(
    val invoiceUrl: String? = null,
    val creationDate: String? = null,
    val amount: BigDecimal? = null
) : Parcelable, OrderGroupEntry
