/*
 * Function object that returns an API response's result unchanged, typed as Any?.
 */
package api.mapping

import api.mapping.AnyApiResponse as ApiResponse

object ApiResponseResultExtractor : (ApiResponse) -> Any? {
	override fun invoke(response: ApiResponse): Any? {
        return response.result
    }

}
