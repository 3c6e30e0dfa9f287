/*
 * Handles an Rx error by first reporting it to crash reporting, then reacting by type. HTTP errors
 * only record their status code and log a warning, while API errors and other exceptions show a
 * general error dialog. Denied auth logs out, and throwables that are not Exceptions are only
 * logged.
 */
package app.error

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.basket3.Logger2
import app.scroll.showErrorDialog
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.service.error.ApiErrorException
import com.zenlebex.service.error.AuthAccessDeniedException
import com.zenlebex.ui.components.main.MainActivity
import retrofit2.HttpException

class ApiErrorHandler(val fragmentManager: FragmentActivity?) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(e: Throwable) {
        B4FApp.instance.crashlyticsManager.logException(e)

        // when takes the first matching branch, so the specific types must stay above the general
        // Exception branch.
        when (e) {
            is HttpException -> {
                // Stores the status code as a crash key, for example "404".
                B4FApp.instance.crashlyticsManager.setCrashKey(TAG_HTTP_STATUS_CODE, e.code().toString())
                Logger2.logWarning("ErrorHandler", "Unexpected http exception with code ${e.code()}")
            }
            is ApiErrorException -> {
                val message = B4FApp.instance.getString(R.string.error_general_message)
                Logger2.crashReporter.logMessage(3, "ErrorHandler", "Showing error dialog message: $message")
                // No dialog appears when fragmentManager is null, but the error is still logged.
                fragmentManager?.showErrorDialog(message)
            }
            is AuthAccessDeniedException -> {
                // Only notes that a token exists; its value is never logged.
                if (!TextUtils.isEmpty(e.accessToken)) {
                    Logger2.crashReporter.logMessage(3, TAG, "Access token: [hidden]")
                }
                Logger2.logError("ErrorHandler", "Got AuthAccessDeniedException", e)
                MainActivity.logout()
            }
            is Exception -> {
                val message = B4FApp.instance.getString(R.string.error_general_message)
                Logger2.crashReporter.logMessage(3, "ErrorHandler", "Showing error dialog message: $message")
                fragmentManager?.showErrorDialog(message)
            }
            else -> Logger2.logError("ErrorHandler", "An unknown error occurred", e)
        }
    }

    companion object {
        private const val TAG = "ErrorHandler"
        private const val TAG_HTTP_STATUS_CODE = "http_status_code"
    }
}
