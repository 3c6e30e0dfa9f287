/*
 * Three promotion states; UNAVAILABLE carries the DefaultEnum marker.
 */
package com.zenlebex.service.model

import app.basket3.EnumTypeAdapterFactory.DefaultEnum

enum class ShippingPromotionState {
    @DefaultEnum UNAVAILABLE, PROMO_ACTIVE, SHIPPING_FREE
}
