/*
 * An Rx error consumer that sorts the cause of the Throwable it receives and either logs it or
 * logs out on denied auth.
 */
package app.error

import app.basket3.Logger2
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.service.error.ApiErrorException
import com.zenlebex.service.error.AuthAccessDeniedException
import com.zenlebex.ui.components.main.MainActivity
import retrofit2.HttpException

class GlobalErrorHandler : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(o: Any) {
        // A non-Throwable argument throws ClassCastException, and a Throwable with no cause
        // reaches the else branch with a null cause.
        val e = o as Throwable
        val cause = e.cause

        when (cause) {
            is HttpException -> Logger2.logError("GlobalErrorHandler", "HTTP error ${cause.code()}", cause)
            is ApiErrorException -> {
                // Uses the first API error's message, and falls back to a generic string when the
                // list is empty or that message is null.
                val apiError = cause.errors.firstOrNull()
                val errorMessage = apiError?.message
                        ?: B4FApp.instance.getString(R.string.error_server_unknown_message)
                Logger2.logError("GlobalErrorHandler", errorMessage, cause)
            }
            is AuthAccessDeniedException -> MainActivity.logout()
            else -> Logger2.logError("GlobalErrorHandler", "An unknown error occurred", cause)
        }
    }
}
