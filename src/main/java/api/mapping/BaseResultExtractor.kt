/*
 * Casts an API response's first result to BaseResult, and throws if that result is null or of
 * another type.
 */
package api.mapping

import api.mapping.AnyApiResponse as ApiResponse
import com.zenlebex.service.model.BaseResult

object BaseResultExtractor : (ApiResponse) -> BaseResult {
	override fun invoke(response: ApiResponse): BaseResult {
		return response.firstResult as BaseResult
	}
}
