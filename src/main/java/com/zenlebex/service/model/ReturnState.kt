/*
 * Return states for order items, each carrying the Android string resource id held in stringRes;
 * REQUESTABLE carries the DefaultEnum marker.
 */
package com.zenlebex.service.model

import com.zenlebex.R
import app.basket3.EnumTypeAdapterFactory.DefaultEnum

enum class ReturnState(
    val stringRes: Int
) {
    @DefaultEnum REQUESTABLE(R.string.order_cancellation_state_requestable),
    NOT_SHIPPED(R.string.order_item_return_state_not_shipped),
    EXPIRED(R.string.order_item_return_state_expired),
    RETURNABLE_BY_THIRD_PARTY(R.string.order_item_return_state_returnable_third_party),
    RETURNED(R.string.order_item_return_state_returned)
}
