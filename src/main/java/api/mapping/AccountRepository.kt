/*
 * Calls UserStub for the signed-in user and turns each raw response into a model before the shared
 * unauthorized retry. Because the map comes first, a retry subscribes to the stub call again and
 * maps the new response. Failures that remain after the retry reach the caller.
 */
package api.mapping

import app.functional.UnauthorizedRetry
import app.functional.retryOnUnauthorizedSingle
import com.zenlebex.models.BasketResponse
import com.zenlebex.models.OrderGroupsResponse
import com.zenlebex.models.PaginatedResponse
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.repository.remote.user.UserStub
import com.zenlebex.service.model.LastSeenProduct
import com.zenlebex.service.model.UserDetails
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The signed-in user's calls that the app makes in more than one place, each unwrapped from the
 * ApiResponse and retried once the token is refreshed after a 401.
 */
class AccountRepository(val userStub: UserStub) {

    /**
     * This is the same instance as userStub, for callers that want the raw stub.
     */
    val api: UserStub
        get() = userStub

    fun loadUserDetails(): Single<UserDetails> =
        userStub.getUserDetails().map { it.getFirstResult() }.retryOnUnauthorizedSingle()

    /**
     * Returns the same Single as loadUserDetails under a second name.
     */
    fun getUserDetails(): Single<UserDetails> = loadUserDetails()

    /**
     * Each loaded basket also updates BasketManager.
     */
    fun loadBasket(): Single<BasketResponse> =
        userStub.getBasket()
            .map(BasketResponseMapper)
            .retryOnUnauthorizedSingle()
            .doOnSuccess(BasketStoreUpdater)
            .doOnError(BasketErrorLogger)

    /**
     * The second map receives whatever RawPaymentOptionsExtractor returns, so PaymentOptionsMapper
     * works on the extracted value, not on the raw response.
     */
    fun loadPaymentOptions(orderId: String?): Single<PaymentOptions> =
        userStub.getPaymentOptions(orderId)
            .map(RawPaymentOptionsExtractor)
            .map(PaymentOptionsMapper)
            .retryOnUnauthorizedSingle()

    /**
     * Passes true along with the page, then builds the page object from the response's meta.page
     * and result.
     */
    fun getLastSeenProducts(page: Int): Single<PaginatedResponse<LastSeenProduct>> =
        userStub.getLastSeenProducts(page, true)
            .map { PaginatedResponse(it.meta.page, it.result) }
            .retryOnUnauthorizedSingle()

    fun getLatestOrderGroups(page: Int): Single<OrderGroupsResponse> =
        userStub.getOrderGroups(page).map(OrderGroupsResponseMapper).retryOnUnauthorizedSingle()

    fun addFavorite(globalProductId: String): Completable =
        UnauthorizedRetry.retryOnUnauthorized(userStub.addFavorites(globalProductId))
}
