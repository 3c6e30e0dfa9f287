/*
 * Builds user-facing error text: a general message from string resources, and a single message
 * joined from localized API errors, where an empty message falls back to a generic one resolved
 * from its error code. It also checks whether an ApiErrorException carries any of a given set of
 * codes.
 */
package app.basket3

import android.app.Application
import app.errors.ErrorMessageResolver.resolveGenericErrorMessage
import com.zenlebex.R
import com.zenlebex.service.error.ApiErrorException
import com.zenlebex.service.model.LocalisedApiError

class ErrorMessageFormatter<T : Any>(val application: Application) {

    fun getGeneralErrorMessage(): String = application.getString(R.string.error_general_message)

    companion object {

        // A null list yields "". The separator is placed only between messages, so errors "A" and
        // "B" give "A\n\nB".
        fun joinErrorMessages(errors: List<LocalisedApiError>?): String {
            val sb = StringBuilder()
            if (errors != null) {
                val separator = "\n\n"
                var sep = ""
                for (error in errors) {
                    sb.append(sep)
                    var message = error.localizedMessage
                    if (message.isEmpty()) {
                        message = resolveGenericErrorMessage(error.code)
                    }
                    sb.append(message)
                    sep = separator
                }
            }
            return sb.toString()
        }

        // Returns false when no codes are passed or when the exception has no errors.
        fun containsErrorCode(exception: ApiErrorException, vararg errorCodes: String): Boolean {
            return exception.errors.any {
                errorCodes.contains(it.code)
            }
        }
    }
}
