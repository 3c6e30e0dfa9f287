/*
 * Passes a failure to Logger2.logUnlessNetworkError under the UserService tag, with a message
 * saying the basket could not be fetched.
 */
package api.mapping

import app.basket3.Logger2

object BasketErrorLogger : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) {
		Logger2.logUnlessNetworkError(
			"UserService",
			"Could not get basket",
			throwable
		)
	}
}
