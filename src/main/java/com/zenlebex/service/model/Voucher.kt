/*
 * Holds a voucher's id, expiry, value with its unit and currency, free-shipping flag and type,
 * with a default for every field.
 */
package com.zenlebex.service.model

import java.math.BigDecimal
import java.util.Date

data class Voucher(
        var id: String = "",
        var validTo: Date = Date(),
        var value: BigDecimal = BigDecimal.ZERO,
        var unit: String = "",
        var freeShipping: Boolean = false,
        var currency: String = "",
        val type: VoucherEnums.VoucherType = VoucherEnums.VoucherType.INDIVIDUAL
) {
    val voucherType: VoucherEnums.VoucherType get() = type
}
