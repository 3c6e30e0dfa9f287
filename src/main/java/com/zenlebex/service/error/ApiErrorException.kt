/*
 * Exception that carries the localised API errors it was built with.
 */
package com.zenlebex.service.error

import com.zenlebex.service.model.LocalisedApiError

class ApiErrorException(errors: ArrayList<LocalisedApiError>) : Exception() {
    val errors: List<LocalisedApiError> = errors
}
