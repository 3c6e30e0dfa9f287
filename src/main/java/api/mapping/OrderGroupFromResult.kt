package api.mapping

import api.mapping.AnyApiResponse as ApiResponse
import com.zenlebex.service.model.OrderGroup

object OrderGroupFromResult : (ApiResponse) -> OrderGroup {
	override fun invoke(result: ApiResponse): OrderGroup {
		// Fails with a cast exception unless the first result is an OrderGroup.
		return result.firstResult as OrderGroup
	}
}
