package app.remote

import app.adapters.BiFunctionAdapter
import app.adapters.CategoryWithFacetGroups
import app.adapters.CompositeAdapter
import app.adapters.FacetGroupMapper
import app.adapters.FunctionWrapper
import app.adapters.ListToIterable
import app.adapters.PaginatedProductsMapper
import app.adapters.SwitchingAdapter
import app.checkout.deps.CheckoutDependencies
import app.error.ErrorMapper
import app.functional.retryOnUnauthorizedSingle
import api.mapping.MessageFilter
import sort.SortOption
import ci.a_2
import gi.z_2
import ki.k_2
import ki.o_2
import ji.v_2
import io.reactivex.rxjava3.core.Single as s_2

class ProductRemoteDataSource(
    private val remoteRepository: CheckoutDependencies
) {

    /**
     * Both requests share productSetId, filter and filter1. The facets request sends an empty list
     * instead of the caller's facets, so its result does not depend on the selection.
     */
    fun fetchFilteredCategories(productSetId: String, filter: String?, facets: ArrayList<String>?, filter1: String?): s_2<*> {
        return s_2.p(
            a_2.a_3(BiFunctionAdapter(CategoryWithFacetGroups)),
            o_2(
                remoteRepository.api.apiStub.getCategoriesFilteredByFacets(
                    productSetId,
                    filter,
                    facets,
                    filter1
                ),
                MessageFilter(0)
            ),
            v_2(
                k_2(
                    o_2(
                        remoteRepository.api.apiStub.getFacets(
                            productSetId,
                            filter,
                            emptyList(),
                            filter1
                        ),
                        ErrorMapper()
                    ),
                    FunctionWrapper(1, ListToIterable)
                ),
                SwitchingAdapter(1, FacetGroupMapper)
            ).j()
        )
    }

    /**
     * The third argument is always true; only productId and includeVariants come from the caller.
     */
    fun fetchProductDetails(productId: String, includeVariants: Boolean): o_2<*, *> {
        return o_2(
            remoteRepository.api.apiStub.getProductDetails(
                productId,
                includeVariants,
                true
            ),
            MessageFilter(0)
        )
    }

    /**
     * The id string is passed through unchanged with the fixed "products-available" feed. Only
     * this fetch is wrapped in retryOnUnauthorizedSingle.
     */
    fun fetchAvailableProducts(productIdsString: String): z_2 {
        return o_2(
            remoteRepository.api.apiStub.fetchProducts(
                feed = "products-available",
                includeProductIds = productIdsString
            ),
            CompositeAdapter(PaginatedProductsMapper, 1)
        ).retryOnUnauthorizedSingle()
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
    ): z_2 {
        // Passes every argument through unchanged; sortOption is sent as sortOrder.
        return remoteRepository.api.observeProducts(
            productSetId = productSetId,
            categoryId = categoryId,
            facetIds = facetIds,
            searchQuery = searchQuery,
            page = page,
            sortOrder = sortOption,
            fromFilter = fromFilter,
            load = load
        )
    }
}
