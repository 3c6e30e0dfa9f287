/*
 * Pushes a BasketResponse's basket info and time left into the instance returned by
 * BasketManager.getInstance().
 */
package api.mapping

import com.zenlebex.models.BasketResponse
import app.rx.functions.BasketManager

object BasketStoreUpdater : (BasketResponse) -> Unit {
	override fun invoke(basketResponse: BasketResponse) {
		BasketManager.getInstance().update(basketResponse.basketInfo, basketResponse.timeLeft)
	}
}
