/*
 * Turns a failed favorite request into feedback. The throwable is first converted by
 * ApiErrorConverter. An ApiErrorException with the "favorite.duplication" code makes the presenter
 * set the opposite of isFavorite. Other API errors show their joined messages, and any other error
 * shows the formatter's general message. Nothing is shown while the presenter has no view.
 */
package app.favorites2

import app.basket3.ErrorMessageFormatter
import app.functional.ApiErrorConverter
import com.zenlebex.service.error.ApiErrorException
import com.zenlebex.service.model.LocalisedApiError
import com.zenlebex.ui.components.favorites.button.FavoriteViewPresenter

class OnFavoriteErrorCallback(private val presenter: FavoriteViewPresenter, private val isFavorite: Boolean) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val errorMessageFormatter = presenter.errorMessageFormatter
        val throwable = ApiErrorConverter.toApiError(error)
        if (throwable is ApiErrorException) {
            val containsErrorCode = errorMessageFormatter.containsErrorCode(throwable, "favorite.duplication")
            if (containsErrorCode) {
                // The item already has the other state on the server, so flip the local state
                presenter.setFavorite(!isFavorite)
            } else {
                val errorMessage = errorMessageFormatter.joinErrorMessages(throwable.errors)
                val view = presenter.view
                view?.showError(errorMessage)
            }
        } else {
            val generalErrorMessage = errorMessageFormatter.generalErrorMessage
            val view = presenter.view
            view?.showError(generalErrorMessage)
        }
    }


}

/**
 * These private extensions ignore their receiver and forward to ErrorMessageFormatter's static
 * helpers, so the calls above read as members of the presenter's formatter.
 */
private val ErrorMessageFormatter<*>.generalErrorMessage get() = getGeneralErrorMessage()
private fun ErrorMessageFormatter<*>.containsErrorCode(exception: ApiErrorException, vararg codes: String) =
    ErrorMessageFormatter.containsErrorCode(exception, *codes)
private fun ErrorMessageFormatter<*>.joinErrorMessages(errors: List<LocalisedApiError>?) = ErrorMessageFormatter.joinErrorMessages(errors)
