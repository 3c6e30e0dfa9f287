package paging

import app.checkout.deps.CheckoutDependencies
import app.remote.ProductRemoteDataSource
import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.Product
import io.reactivex.rxjava3.core.Single

/**
 * Pages of the user's last viewed products: the products of one last-seen page, looked up as
 * available products, with the page info of the last-seen page.
 */
class PagingRepository(private val remoteRepository: CheckoutDependencies) {

    fun fetchProducts(page: Int): Single<PaginatedResponse<Product>> =
        remoteRepository.sessionStore.getLastSeenProducts(page).flatMap { lastSeen ->
            if (lastSeen.items.isEmpty()) {
                Single.just(PaginatedResponse(lastSeen.pagination, emptyList<Product>()))
            } else {
                ProductRemoteDataSource(remoteRepository)
                    .fetchAvailableProducts(lastSeen.items.joinToString(",") { it.productId })
                    .map { PaginatedResponse(lastSeen.pagination, (it as PaginatedResponse<*>).items.filterIsInstance<Product>()) }
            }
        }
}
