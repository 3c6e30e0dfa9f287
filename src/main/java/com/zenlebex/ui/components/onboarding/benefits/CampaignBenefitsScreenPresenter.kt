package com.zenlebex.ui.components.onboarding.benefits

import androidx.core.app.SchedulerHelper as m_2
import app.campaign.benefits.BenefitsListView
import app.campaign.benefits.CampaignArticlesHandler
import app.campaign.benefits.PaginatedItemsMapper
import app.campaign.benefits.ProductsFilterPresenter
import app.config.BenefitsConfigReader
import app.config.PairListTypeToken
import app.localstore.LocalUserStore
import app.remote.ProductRemoteDataSource
import app.scroll.putString
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import pj.n_2
import sort.SortOption

class CampaignBenefitsScreenPresenter(
    val productsRepository: ProductRemoteDataSource,
    val benefitsConfig: BenefitsConfigReader,
    val preferenceStore: LocalUserStore
) : BasePresenter<BenefitsListView>(),
    ProductsFilterPresenter {

    var pageIndex = 0
    /**
     * Used when the criteria carry no custom sorting.
     */
    val defaultSortOrder = SortOption.Recommendation

    override fun onViewReady() {
        view?.onDataReady()
    }

    override fun onFilterSelected(criteria: ProductsFilterCriteria) {
        val preferences = preferenceStore.preferences
        // The selected set's title and id are persisted; a null title is stored as an empty
        // string.
        putString("openProductSetTitle", preferences, criteria.title ?: "")
        putString("openProductSetId", preferences, criteria.productSetId)
        disposable?.add(
            m_2.applySchedulers(
                productsRepository.fetchProductPage(
                    productSetId = criteria.productSetId,
                    categoryId = null,
                    environmentId = null,
                    searchQuery = criteria.searchQuery,
                    pageIndex = 0,
                    sortBy = criteria.customSorting.let { customSorting ->
                        if (customSorting.isNotEmpty()) {
                            // A custom sorting value that matches no SortOption throws while the
                            // request is being built, before subscription, so the exception leaves
                            // onFilterSelected.
                            SortOption.values().firstOrNull { n_2.B(it.apiValue, customSorting) }
                                ?: throw IllegalArgumentException()
                        } else defaultSortOrder
                    },
                    minPrice = criteria.minAmount,
                    maxPrice = criteria.maxAmount
                )
            )
                .map(PaginatedItemsMapper(this))
                .subscribe(CampaignArticlesHandler(this))
        )
        // Remote config holds a JSON list of int pairs. Any parse failure is reported to
        // Crashlytics and yields an empty list, so the view is still updated.
        val benefitPairs: List<Pair<Int, Int>> = try {
            val benefitAsString = benefitsConfig.remoteConfig.getString("android_open_app_benefits")
            val pairListType = PairListTypeToken().type
            benefitsConfig.gson.fromJson(benefitAsString, pairListType)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyList()
        }
        // Runs right after the fetch is subscribed, without waiting for product results.
        view?.showBenefitPairs(benefitPairs)
    }
}
