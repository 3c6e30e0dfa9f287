/*
 * Presenter for a campaign benefits list that reacts to a chosen filter by remembering it, loading
 * the first page of matching products and showing benefit entries read from remote config. The
 * product stream is mapped by PaginatedItemsMapper and consumed by CampaignArticlesHandler, both
 * built around this presenter. The benefit list is parsed right after the request is subscribed,
 * without waiting for products, so it is shown whatever the fetch result.
 */
package com.zenlebex.ui.components.onboarding.benefits

import androidx.core.app.SchedulerHelper
import app.campaign.benefits.BenefitsListView
import app.campaign.benefits.CampaignArticlesHandler
import app.campaign.benefits.PaginatedItemsMapper
import app.campaign.benefits.ProductsFilterPresenter
import app.remote.RemoteConfigHolder as BenefitsConfigReader
import com.google.gson.reflect.TypeToken
import com.zenlebex.models.layouts.ImageTextPair
import app.localstore.LocalUserStore
import app.remote.ProductRemoteDataSource
import app.scroll.putString
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.service.model.Product
import com.zenlebex.models.PaginatedResponse
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sort.SortOption

class CampaignBenefitsScreenPresenter(
    val productsRepository: ProductRemoteDataSource,
    val benefitsConfig: BenefitsConfigReader,
    val preferenceStore: LocalUserStore
) : BasePresenter<BenefitsListView>(),
    ProductsFilterPresenter {

    var pageIndex = 0
    /**
     * Used whenever criteria.customSorting is empty.
     */
    val defaultSortOrder = SortOption.Recommendation

    override fun onViewReady() {
        view?.onDataReady()
    }

    override fun onFilterSelected(criteria: ProductsFilterCriteria) {
        val preferences = preferenceStore.preferences
        // A null title is stored as an empty string.
        preferences.putString("openProductSetTitle", criteria.title ?: "")
        preferences.putString("openProductSetId", criteria.productSetId)
        // Always requests page 0 with no category or facet filter; nothing is fetched if
        // disposable is null.
        disposable?.add(
            SchedulerHelper.applySchedulers(
                productsRepository.fetchProductPage(
                    productSetId = criteria.productSetId,
                    categoryId = null,
                    facetIds = null,
                    searchQuery = criteria.searchQuery,
                    page = 0,
                    sortOption = criteria.customSorting.let { customSorting ->
                        if (customSorting.isNotEmpty()) {
                            // A custom sorting value that matches no SortOption falls back to the
                            // default sort order.
                            SortOption.values().firstOrNull { it.apiValue.equals(customSorting, ignoreCase = true) }
                                ?: defaultSortOrder
                        } else defaultSortOrder
                    },
                    fromFilter = criteria.minAmount,
                    load = criteria.maxAmount
                )
            )
                .map { PaginatedItemsMapper(this)(it as PaginatedResponse<Product>) }
                .subscribe(CampaignArticlesHandler(this))
        )
        // Any exception while reading or parsing the JSON is recorded to Crashlytics and replaced
        // by an empty list, so the view is still updated.
        val benefitPairs: List<ImageTextPair> = try {
            val benefitAsString = benefitsConfig.firebaseRemoteConfig.getString("android_open_app_benefits")
            // The anonymous TypeToken subclass keeps the List<ImageTextPair> type argument that
            // erasure would drop, so Gson builds ImageTextPair elements.
            val pairListType = object : TypeToken<List<ImageTextPair>>() {}.type
            benefitsConfig.gson.fromJson(benefitAsString, pairListType)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }
        view?.showBenefitPairs(benefitPairs)
    }
}
