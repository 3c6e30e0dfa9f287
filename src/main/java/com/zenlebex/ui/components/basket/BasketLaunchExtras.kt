/*
 * Writes the two basket launch flags into an Intent under BasketActivity's keys. As an (Intent) ->
 * Unit, it is applied by start() just before the activity is launched.
 */
package com.zenlebex.ui.components.basket

import android.content.Intent
import com.zenlebex.ui.components.basket.BasketActivity.Companion.EXTRA_IS_LAUNCHED_FROM_DEEPLINK
import com.zenlebex.ui.components.basket.BasketActivity.Companion.EXTRA_OPEN_RESTORE_BASKET

class BasketLaunchExtras(private val isLaunchedFromDeeplink: Boolean, private val openRestoreBasket: Boolean) :
    (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra(EXTRA_IS_LAUNCHED_FROM_DEEPLINK, isLaunchedFromDeeplink)
        intent.putExtra(EXTRA_OPEN_RESTORE_BASKET, openRestoreBasket)
    }
}
