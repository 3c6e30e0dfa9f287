/*
 * Small helpers for tooltips, pixel conversion, checkout address checks, version checks, and
 * number and date formatting. The address checks look for the telephone and packstation hint codes
 * among the ErrorHints and combine them with fields of the Address.
 */
package app.scroll

import android.app.Activity
import android.content.res.Resources
import android.view.ViewGroup
import app.tooltip.TooltipRunnable
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ErrorHint
import com.zenlebex.views.TooltipHolder
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun showTooltip(anchor: TooltipHolder, msg: String, position: TooltipHolder.Position, arrowRotation: Int) {
    val tooltipView = anchor.tooltipView
    // Padding and arrow sizes are raw pixels, while the corner goes through dpToPx: 24 dp at
    // density 2.0 becomes 48 px.
    tooltipView.setPadding(48, 48, 48, 48)
    tooltipView.setCorner(dpToPx(24))
    tooltipView.setWithShadow(true)
    tooltipView.setArrowWidth(30)
    tooltipView.setArrowHeight(40)
    tooltipView.setTextSize(16f)
    tooltipView.setPosition(position)
    tooltipView.setText(msg)
    tooltipView.setAutoHide(true)
    tooltipView.setDuration(2200L)
    val context = tooltipView.context
    // Only a context that is itself an Activity shows the tooltip, posted on the anchor 100 ms
    // later.
    if (context is Activity) {
        val decorView = context.window.decorView as ViewGroup
        anchor.anchorView.postDelayed(TooltipRunnable(anchor, decorView, arrowRotation), 100L)
    }
}

/**
 * Uses the system display metrics and truncates: 3 dp at density 1.5 gives 4.5, then 4.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
fun hasPackstationError(errors: List<ErrorHint>) = errors.any { it.code == "shippingAddress.noPackstation" }

/**
 * && binds tighter than ||, so this is true for a tel-required hint with a blank phone, or for a
 * packstation hint on a packstation address.
 */
fun requiresPhoneOrPackstation(checkoutAddress: Address, list: List<ErrorHint>) =
    hasTelRequiredError(list) && checkoutAddress.phoneNo.isBlank() ||
        hasPackstationError(list) && checkoutAddress.addressType == Address.Type.PACKSTATION

fun Address.isRestricted(restrictions: List<ErrorHint>) = requiresPhoneOrPackstation(this, restrictions)

fun isApiLevelAtLeast(level: Int) = android.os.Build.VERSION.SDK_INT >= level

fun hasTelRequiredError(errors: List<ErrorHint>) = errors.any { it.code == "shippingAddress.telRequired" }

/**
 * Only the empty string maps to zero; blank or non-numeric text makes the BigDecimal constructor
 * throw NumberFormatException.
 */
fun String.toBigDecimalOrZero() =
    if (isEmpty()) BigDecimal.ZERO else BigDecimal(this)

/** The date as day.month.year, e.g. 24.12.2024. */
fun Date.getDDMMYYYY(): String = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(this)
