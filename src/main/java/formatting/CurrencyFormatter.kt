package formatting

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Money amounts as the shop shows them: German number format with the currency symbol, e.g.
 * "12,99 €". Amounts without a currency are in the shop's currency, euro.
 */
object CurrencyFormatter {

    @JvmStatic
    fun getLocale(): Locale = Locale.GERMANY

    @JvmStatic
    fun defaultCurrency(): Currency = Currency.getInstance("EUR")

    /**
     * An empty or unknown currency code gives the default currency.
     */
    @JvmStatic
    fun parse(currencyCode: String?): Currency =
        try {
            Currency.getInstance(currencyCode)
        } catch (e: RuntimeException) {
            defaultCurrency()
        }

    @JvmStatic
    fun format(amount: BigDecimal?): String = format(amount, defaultCurrency())

    @JvmStatic
    fun format(amount: BigDecimal?, locale: Locale): String = format(amount, defaultCurrency(), locale)

    @JvmStatic
    @JvmOverloads
    fun format(amount: BigDecimal?, currency: Currency?, locale: Locale = getLocale()): String {
        if (amount == null) {
            return ""
        }
        val numberFormat = NumberFormat.getCurrencyInstance(locale)
        numberFormat.currency = currency ?: defaultCurrency()
        return numberFormat.format(amount)
    }

    @JvmStatic
    fun formatTotal(amount: BigDecimal?): String = format(amount)
}

fun defaultCurrency(): Currency = CurrencyFormatter.defaultCurrency()

fun format(amount: BigDecimal?): String = CurrencyFormatter.format(amount)

fun BigDecimal.formatAsCurrency(currency: Currency?): String = CurrencyFormatter.format(this, currency)
