package api.mapping

import com.zenlebex.service.model.ApiResponse

/**
 * An ApiResponse whose result type the reader does not know; it casts the result itself.
 */
typealias AnyApiResponse = ApiResponse<*>

val <T> ApiResponse<T>.firstResult: T
    get() = getFirstResult()
