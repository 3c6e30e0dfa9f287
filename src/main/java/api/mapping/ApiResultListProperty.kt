/*
 * Returns the response's result field as it is, typed as Any?, with no cast.
 */
package api.mapping

import api.mapping.AnyApiResponse as ApiResponse

object ApiResultListProperty {

	fun get(response: ApiResponse): Any? {
		return response.result
	}
}
