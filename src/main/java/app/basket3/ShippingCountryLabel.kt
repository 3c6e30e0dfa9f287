/*
 * A function object that maps a shipping target to its localized country name.
 */
package app.basket3

import com.zenlebex.service.model.ShippingTarget

class ShippingCountryLabel(val formatter: PriceFormatter) : (ShippingTarget) -> String {
    override fun invoke(target: ShippingTarget): String =
        formatter.context.getString(target.countryStringRes)
}
