/*
 * Groups the voucher unit and type enums, and each unit builds its own display label from a value
 * and a currency.
 */
package com.zenlebex.service.model

import formatting.formatAsCurrency
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

class VoucherEnums {
    enum class VoucherUnit {
        ABSOLUTE {
            override fun constructLabel(value: BigDecimal, currency: Currency): String {
                return value.formatAsCurrency(currency)
            }
        },
        PERCENT {
            override fun constructLabel(value: BigDecimal, currency: Currency): String {
                // Divides by 100 because the percent formatter multiplies by 100, so a value of 15
                // becomes 0.15 and shows as 15%.
                return NumberFormat.getPercentInstance().format(value.divide(BigDecimal(100)))
            }
        },
        UNKNOWN {
            override fun constructLabel(value: BigDecimal, currency: Currency): String {
                return ""
            }
        };

        abstract fun constructLabel(value: BigDecimal, currency: Currency): String

        companion object {
            fun fromString(unit: String): VoucherUnit {
                // Any string other than ABSOLUTE, in any letter case, maps to PERCENT, so UNKNOWN
                // is never returned here.
                return if (unit.equals("ABSOLUTE", ignoreCase = true)) ABSOLUTE else PERCENT
            }
        }
    }

    enum class VoucherType {
        INDIVIDUAL, GENERAL
    }
}
