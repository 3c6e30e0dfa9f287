/*
 * Parceler-annotated holder of four strings; only qrCode is nullable.
 */
package com.zenlebex.service.model

import org.parceler.Parcel

@Parcel
data class ReturnsRequestResult(
        val rma: String,
        val returnLabel: String,
        val returnSlip: String,
        var qrCode: String? = null
)
