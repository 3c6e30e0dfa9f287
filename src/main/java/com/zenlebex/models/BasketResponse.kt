/*
 * Pairs basket info with time left: its end time minus now, negative once past.
 */
package com.zenlebex.models

import com.zenlebex.service.model.BasketInfo

class BasketResponse(val basketInfo: BasketInfo, now: Long) {

    val timeLeft = basketInfo.end.time - now
}
