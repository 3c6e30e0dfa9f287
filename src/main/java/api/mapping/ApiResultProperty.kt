package api.mapping

import com.zenlebex.service.model.ApiResponse

object ApiResultProperty {

	fun get(response: ApiResponse<*>): Any? {
		// Returns the raw result untyped; callers must cast it themselves.
		return response.result
	}
}
