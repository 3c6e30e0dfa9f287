package api.mapping

import com.zenlebex.models.LinkedOrderGroup
import com.zenlebex.service.model.OrderGroup

/**
 * Wraps each OrderGroup in a LinkedOrderGroup so it can be passed as a function.
 */
object LinkedOrderGroupCreator : (OrderGroup) -> LinkedOrderGroup {
	override fun invoke(orderGroup: OrderGroup): LinkedOrderGroup {
		return LinkedOrderGroup(orderGroup)
	}
}
