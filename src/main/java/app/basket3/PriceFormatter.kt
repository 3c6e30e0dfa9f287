/*
 * Builds user-facing text for the basket. It formats prices in the default currency, picks
 * singular or plural quantity-mismatch messages, and builds a retail price prefixed with a label
 * and shown struck through. It also maps API error codes to localized messages. All strings come
 * from the passed Context's resources.
 */
package app.basket3

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import formatting.CurrencyFormatter
import app.functional.ApiErrorConverter
import com.zenlebex.R
import com.zenlebex.service.error.ApiErrorException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.math.BigDecimal
import java.util.Currency

class PriceFormatter(val context: Context, val remoteConfig: FirebaseRemoteConfig?) {

    companion object {
        /**
         * The companion version needs no Context, so code without a PriceFormatter can format
         * prices the same way the instance method does.
         */
        fun formatPrice(value: BigDecimal) = CurrencyFormatter.format(value, CurrencyFormatter.defaultCurrency())
    }

    fun formatPrice(value: BigDecimal) = Companion.formatPrice(value)

    /**
     * Only available > 1 picks the plural text, so 0 or 1 uses the singular one. For example,
     * requested 5 and available 2 format the plural pattern with (5, 2).
     */
    fun quantityMismatchMessage(requested: Int, available: Int): String {
        val resId = when {
            available > 1 -> R.string.quantity_not_match_plural
            else -> R.string.quantity_not_match_single
        }
        val pattern = context.resources.getString(resId)
        return pattern.format(requested, available)
    }

    fun formatRetailPrice(decimal: BigDecimal?, currency: java.util.Currency?): SpannableStringBuilder {
        val retailBuilder = SpannableStringBuilder()
        retailBuilder.append(context.getString(R.string.UVP))

        val mutableSpannableString = SpannableString.valueOf(CurrencyFormatter.format(decimal, currency))
        // EXCLUSIVE_EXCLUSIVE keeps the strikethrough from spreading to text inserted at either
        // edge, so it covers only the amount.
        mutableSpannableString.setSpan(StrikethroughSpan(), 0, mutableSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        retailBuilder.append(mutableSpannableString)

        return retailBuilder
    }

    fun errorMessage(error: Throwable): String {
        val err = ApiErrorConverter.toApiError(error)

        // Only the first error's code is used, and anything that is not an ApiErrorException with
        // errors falls through to the general message.
        val code = if (err is ApiErrorException && err.errors.isNotEmpty()) {
            err.errors[0].code
        } else {
            ""
        }
        val resId = when (code) {
            "voucher.minimumOrderValue" -> R.string.error_voucher_basket_value_is_lower_than_voucher_value
            "basket.noVoucherSupport" -> R.string.error_voucher_basket_no_support
            "voucher.notFound" -> R.string.error_voucher_basket_not_found
            "voucher.conditionsNotMatch" -> R.string.error_voucher_content_of_the_basket_does_not_support_this_voucher
            else -> R.string.error_general_message
        }
        return context.getString(resId)
    }
}
