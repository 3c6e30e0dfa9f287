/*
 * Retrofit declarations for the shop's public endpoints, from configuration, banners and footnotes
 * to product listings, facets, categories and product details. Each method returns an RxJava
 * Single that sends its request when subscribed and yields the parsed body. The companion adds
 * fetchProducts, a wrapper with defaults over the long product query that always asks for base
 * prices.
 */
package com.zenlebex.repository.remote.api

import com.zenlebex.models.ProductCategory
import com.zenlebex.service.model.AdBanner
import com.zenlebex.service.model.ApiFacetGroup
import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.Footnote
import com.zenlebex.service.model.Imprint
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductDetails
import com.zenlebex.service.model.ProductSet
import com.zenlebex.service.model.SearchSuggestions
import com.zenlebex.service.model.ShopConfiguration
import com.zenlebex.service.model.TellAFriend
import com.zenlebex.service.model.newsletter.NewsLetterOptions
import com.zenlebex.service.model.promotions.Promotions
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import sort.SortOption
import io.reactivex.rxjava3.core.Single

interface ApiStub {
    @GET("shop/configuration")
    fun getConfiguration(): Single<ApiResponse<ShopConfiguration>>

    /**
     * Same relative path as getConfiguration, but the body is parsed as TellAFriend, so the two
     * calls make separate requests for one resource.
     */
    @GET("shop/configuration")
    fun getTellAFriend(): Single<ApiResponse<TellAFriend>>

    @GET("newsletter")
    fun getNewsLetterOptions(): Single<ApiResponse<NewsLetterOptions>>

    /**
     * An absolute URL overrides the Retrofit base URL, so this request ignores whatever host the
     * stub was built with.
     */
    @GET("https://static.shop.example/stuff/banner/apps/banner.json")
    fun getAdBanner(): Single<ApiResponse<AdBanner>>

    @GET("shop/footnotes")
    fun getFootNotes(): Single<ApiResponse<Footnote>>

    /**
     * Retrofit leaves null arguments out of the query string and repeats facet once per list
     * element, so facetsFilter ["a", "b"] becomes facet=a&facet=b.
     */
    @GET("products")
    fun getProductsFilteredByCategoryAndFacets(
        @Query("product_set") productSetId: String,
        @Query("category_id") categoryId: String?,
        @Query("global_product_ids") productIds: String?,
        @Query("facet") facetsFilter: List<String>?,
        @Query("search") searchTerm: String?,
        @Query("page") page: Int?,
        @Query("sort_by") sortBy: SortOption?,
        @Query("page_size") pageSize: Int?,
        @Query("min_amount") minAmount: Int?,
        @Query("max_amount") maxAmount: Int?,
        @Query("includeBasePrice") includeBasePrice: Boolean
    ): Single<ApiResponse<Product>>

    @GET("suggestions")
    fun getSearchSuggestions(@Query("term") searchTerm: String): Single<ApiResponse<SearchSuggestions>>

    /**
     * Also absolute; the body is parsed as a bare Imprint rather than wrapped in ApiResponse.
     */
    @GET("https://www.shop.example/cms/about/about.imprint.json")
    fun getImprint(): Single<Imprint>

    /**
     * The result groups product sets into lists keyed by string.
     */
    @GET("productsets")
    fun getProductSets(
        @Query("sort_by") sortBy: SortOption,
        @Query("includeBasePrice") includeBasePrice: Boolean
    ): Single<ApiResponse<MutableMap<String, MutableList<ProductSet>>>>

    /**
     * The key is URL-encoded before it replaces the path segment.
     */
    @GET("productsets/{productSetId}")
    fun getProductSet(
        @Path("productSetId") productSetUrlKey: String,
        @Query("includeBasePrice") includeBasePrice: Boolean
    ): Single<ApiResponse<ProductSet>>

    @GET("facets")
    fun getFacets(
        @Query("product_set") productSetUrlKey: String,
        @Query("category_id") categoryId: String?,
        @Query("facet") activeFilterIds: List<String>?,
        @Query("search") searchTerm: String?
    ): Single<ApiResponse<ApiFacetGroup>>

    /**
     * The fixed property pairs in the path stay, and the annotated parameters are appended after
     * them, with null ones omitted.
     */
    @GET("categories?property=name&property=available")
    fun getCategoriesFilteredByFacets(
        @Query("product_set") productSetUrlKey: String,
        @Query("category_id") categoryId: String?,
        @Query("facet") activeFilterIds: List<String>?,
        @Query("search") searchTerm: String?
    ): Single<ApiResponse<ProductCategory>>

    @FormUrlEncoded
    @POST("visitor/new_password")
    fun sendPasswordRequest(@Field("email") email: String): Single<ApiResponse<Void>>

    @GET("promotions")
    fun getPromotions(): Single<ApiResponse<Promotions>>

    @GET("products/{productId}")
    fun getProductDetails(@Path("productId") productId: String,
                          @Query("visit") visit: Boolean,
                          @Query("includeBasePrice") includeBasePrice: Boolean
    ): Single<ApiResponse<ProductDetails>>

    /**
     * Declared as an extension inside the companion, so callers must import it, as ShopRepository
     * does. Filters left at their null defaults are omitted and includeBasePrice is always true:
     * fetchProducts("s", page = 2) sends only product_set=s, page=2 and includeBasePrice=true.
     */
    companion object ProductQueries {
        fun ApiStub.fetchProducts(productSetId: String,
                                  categoryId: String? = null,
                                  productIds: String? = null,
                                  facetsFilters: List<String>? = null,
                                  searchTerm: String? = null,
                                  page: Int? = null,
                                  sortBy: SortOption? = null,
                                  pageSize: Int? = null,
                                  minPrice: Int? = null,
                                  maxPrice: Int? = null) =
            getProductsFilteredByCategoryAndFacets(productSetId,
                categoryId, productIds, facetsFilters, searchTerm, page,
                sortBy, pageSize, minPrice, maxPrice, true
            )
    }
}
