/*
 * Ignores the response and returns the Address it was built with, unchanged.
 */
package app.remote

import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ApiResponse

class AddressResponseMapper(private val address: Address) : (ApiResponse<*>) -> Address {
    override fun invoke(apiResponse: ApiResponse<*>): Address {
        return address
    }

}
