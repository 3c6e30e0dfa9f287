/*
 * Loads catalogue data from the checkout dependencies' API stub as RxJava Singles. Each method
 * builds one request, or two zipped ones, and maps the raw response to a model, often by taking
 * its first result. The class keeps no state besides the dependencies, so callers choose the
 * scheduler and subscribe.
 */
package app.remote

import app.adapters.CategoryWithFacetGroups
import app.adapters.FacetGroupMapper
import app.adapters.PaginatedProductsMapper
import app.checkout.deps.CheckoutDependencies
import app.functional.retryOnUnauthorizedSingle
import sort.SortOption
import com.zenlebex.repository.remote.api.ApiStub.ProductQueries.fetchProducts
import com.zenlebex.models.FacetGroup
import com.zenlebex.models.PaginatedResponse
import com.zenlebex.models.ProductCategory
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductDetails
import io.reactivex.rxjava3.core.Single

class ProductRemoteDataSource(
    private val remoteRepository: CheckoutDependencies
) {

    fun fetchFilteredCategories(productSetId: String, filter: String?, facets: ArrayList<String>?, filter1: String?): Single<Pair<ProductCategory, List<*>>> {
        // Zip emits only when both requests succeed and fails with the first error. Facets are
        // fetched with an empty selection list, so the groups do not narrow with the chosen
        // facets; each raw group goes through FacetGroupMapper.
        return Single.zip<ProductCategory, List<FacetGroup>, Pair<ProductCategory, List<*>>>(
            remoteRepository.api.apiStub.getCategoriesFilteredByFacets(
                productSetId,
                filter,
                facets,
                filter1
            ).map<ProductCategory> { it.getFirstResult() },
            remoteRepository.api.apiStub.getFacets(
                productSetId,
                filter,
                emptyList(),
                filter1
            ).map { it.result }
                .flattenAsObservable { it }
                .map { FacetGroupMapper(it) }
                .toList(),
            { category, facetGroups -> CategoryWithFacetGroups(category, facetGroups) }
        )
    }

    fun fetchProductDetails(productId: String, includeVariants: Boolean): Single<ProductDetails> {
        // The third argument is fixed to true, and the first result of the response becomes the
        // details.
        return remoteRepository.api.apiStub.getProductDetails(
            productId,
            includeVariants,
            true
        ).map { it.getFirstResult() }
    }

    fun fetchAvailableProducts(productIdsString: String): Single<PaginatedResponse<Product>> {
        // The product set id is fixed and the ids travel as one string; the mapped result is then
        // retried through retryOnUnauthorizedSingle.
        return remoteRepository.api.apiStub.fetchProducts(
            productSetId = "products-available",
            productIds = productIdsString
        ).map(PaginatedProductsMapper).retryOnUnauthorizedSingle() as Single<PaginatedResponse<Product>>
    }

    fun fetchProductPage(
        productSetId: String,
        categoryId: String?,
        facetIds: List<String>?,
        searchQuery: String?,
        page: Int,
        sortOption: SortOption?,
        fromFilter: Int,
        load: Int?
    ): Single<Any> {
        // fromFilter becomes the lower and load the upper price bound; for example fromFilter 20
        // and load 100 ask for prices from 20 to 100.
        return remoteRepository.api.observeProducts(
            productSet = productSetId,
            categoryId = categoryId,
            facets = facetIds,
            query = searchQuery,
            page = page,
            sortOption = sortOption,
            lowerPriceBound = fromFilter,
            upperPriceBound = load
        )
    }
}
