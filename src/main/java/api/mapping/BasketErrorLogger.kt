package api.mapping

import app.logging.logUnlessNetworkError

object BasketErrorLogger : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) {
		// Sends the error to logUnlessNetworkError under the UserService tag; nothing is rethrown.
		logUnlessNetworkError(
			"UserService",
			"Could not get basket",
			throwable
		)
	}
}
