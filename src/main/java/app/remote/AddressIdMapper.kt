/*
 * Copies the id from a BaseResult onto the held Address in place and returns that same instance.
 */
package app.remote

import com.zenlebex.service.model.Address
import com.zenlebex.service.model.BaseResult

class AddressIdMapper(private val address: Address) : (BaseResult) -> Address {
    override fun invoke(result: BaseResult): Address {
        address.id = result.id
        return address
    }

}
