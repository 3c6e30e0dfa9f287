package app.basket3

import com.zenlebex.R
import com.zenlebex.service.model.ShippingTarget

/**
 * A function object that turns a shipping target into a localized shipping-cost line, filling the
 * format with the formatted costs and the country name.
 */
class ShippingCostLabel(val formatter: PriceFormatter) : (ShippingTarget) -> String {
    override fun invoke(target: ShippingTarget): String {
        val countryName = formatter.context.getString(target.countryStringRes)
        return formatter.context.getString(
            R.string.shipping_costs_format,
            target.formattedCosts,
            countryName
        )
    }
}
