/*
 * Sends a cancel request for the given items of one order through the session's user stub, then
 * decodes the response body with ResponseBodyDecoderE. The composed stream is cast to the declared
 * Single type, and nothing is sent until that Single is subscribed.
 */
package app.remote

import api.mapping.ResponseBodyDecoderE
import app.checkout.deps.CheckoutDependencies
import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.OrderCancelResult
import io.reactivex.rxjava3.core.Single

class CancelOrderUseCase(val remoteRepository: CheckoutDependencies) {

    fun cancelOrder(orderGroupId: String, orderId: String, orderItemsIds: List<String>): Single<ApiResponse<OrderCancelResult>> {
        val accountRepository = remoteRepository.sessionStore
        val cancelUserOrder = accountRepository.userStub.cancelUserOrder(orderGroupId, orderId, orderItemsIds)

        return cancelUserOrder.compose(ResponseBodyDecoderE) as Single<ApiResponse<OrderCancelResult>>
    }
}
