package app.errorhints

import app.errors.ErrorMessageResolver
import com.zenlebex.core.B4FApp

object ErrorHintMessages {
    /**
     * The text of a voucher error hint, from the voucher entries of errors.properties.
     */
    fun messageFor(code: String?): String =
        B4FApp.instance.errorMessages?.getProperty("voucher-$code")
            ?: ErrorMessageResolver.resolveGenericErrorMessage(code)
}
