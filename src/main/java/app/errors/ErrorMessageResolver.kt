package app.errors

import com.zenlebex.R
import com.zenlebex.core.B4FApp

object ErrorMessageResolver {
    /**
     * The message of an error code that came without one: the general entry of errors.properties,
     * else the unknown-error text.
     */
    fun resolveGenericErrorMessage(code: String?): String =
        ErrorCodes.fallbackMessage(code) ?: B4FApp.instance.getString(R.string.error_server_unknown_message)
}
