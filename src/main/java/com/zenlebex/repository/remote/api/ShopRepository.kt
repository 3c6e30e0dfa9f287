/*
 * Builds the shop's configuration, footnote, product set and product listing streams on top of
 * ApiStub, mapping responses into app types. The configuration goes through a subject of sources,
 * so it is requested on first subscription and then served from memory. Calling loadConfiguration
 * again replaces both the subject and configurationFlow.
 */
package com.zenlebex.repository.remote.api

import android.content.SharedPreferences
import app.adapters.PaginatedProductsWithStatsMapper
import app.adapters.ProductSetMapper
import app.functional.retryOnUnauthorizedSingle
import com.zenlebex.repository.remote.api.ApiStub.ProductQueries.fetchProducts
import com.zenlebex.service.model.ShopConfiguration
import sort.SortOption
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ShopRepository(val preferences: SharedPreferences, val apiStub: ApiStub) {

    /**
     * Cold Single: each subscription issues a new footnotes request and yields its result field.
     */
    val footNotes = apiStub.getFootNotes().map { it.result }

    lateinit var configurationFlow: Single<ShopConfiguration>

    /**
     * Declared above init so its null initializer runs first; placed below init, that initializer
     * would reset to null the subject that loadConfiguration just stored.
     */
    var configurationSubject: BehaviorSubject<Observable<ShopConfiguration>>? = null

    init {
        loadConfiguration()
    }

    fun loadConfiguration() {
        val configuration = apiStub.getConfiguration().map { it.getFirstResult() }

        // Every successful load pushes the loaded configuration as a fresh source into the subject
        val subject = BehaviorSubject.create<Observable<ShopConfiguration>>()
        subject.onNext(configuration.doOnSuccess { result ->
            subject.onNext(Single.just(result).toObservable())
        }.toObservable())
        // The callback above feeds the local subject of its own load, so a later reload does not
        // receive configuration from an earlier request.
        configurationSubject = subject

        val bufferSize = Flowable.bufferSize()
        // switchOnNext follows the newest source in the subject, and firstOrError ends after one
        // value. After a success the subject holds the cached source, so later subscribers get the
        // value at once. After a failure the error reaches the subscriber, but the network source
        // stays current, so the next subscription sends the request again.
        configurationFlow = Observable.switchOnNext(subject, bufferSize).firstOrError()
    }


    fun observeProductSets(storeChain: String, sortOption: SortOption) =
        apiStub.getProductSets(sortOption, includeBasePrice = true).map(ProductSetMapper(storeChain))


    /**
     * Page is always sent and page_size never is; facets, query, sort and price bounds are dropped
     * when null, and fetchProducts always requests base prices.
     */
    fun observeProducts(
        productSet: String,
        categoryId: String?,
        facets: List<String>?,
        query: String?,
        page: Int,
        sortOption: SortOption?,
        lowerPriceBound: Int?,
        upperPriceBound: Int?) =


        apiStub.fetchProducts(
                productSet,
                categoryId,
                facetsFilters = facets,
                searchTerm = query,
                page = page,
                sortBy = sortOption,
                minPrice = lowerPriceBound,
                maxPrice = upperPriceBound
            ).map(PaginatedProductsWithStatsMapper)
            .retryOnUnauthorizedSingle()

}
