/*
 * Builds campaign tab data in one blocking pass inside Single.fromCallable, so nothing runs until
 * the Single is subscribed, and the subscribing thread then waits on every remote call. Visible
 * product sets are split by start date, and promotions and banners are merged. Two JSON lists are
 * read from remote config, and layout ads plus inserts are attached per tab. Login state decides
 * whether remote banners and the selling-point list are loaded at all.
 */
package domain

import android.content.Context
import app.checkout.deps.CheckoutDependencies
import app.remote.AdBannersLoader
import app.remote.InsertsLoader
import app.remote.LayoutsLoader
import app.remote.PromotionsLoader
import app.remote.RemoteConfigHolder
import app.visibility.CampaignBannerItem
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlebex.R
import com.zenlebex.models.CampaignItemData
import com.zenlebex.models.layouts.ImageTextPair
import com.zenlebex.models.layouts.LayoutDescriptionItem
import com.zenlebex.service.model.AdBanner
import com.zenlebex.service.model.promotions.PromotedProductSet
import com.zenlebex.service.model.promotions.Promotions
import com.zenlebex.ui.components.campaigns.CampaignAdapter.CampaignItem
import io.reactivex.rxjava3.core.Single
import sort.SortOption
import java.util.Date

/**
 * Loads the campaign tabs: "All", then "Upcoming", then one tab per grouped filterOptionsId.
 */
class CampaignInteractor(
    private val context: Context,
    private val remoteRepository: CheckoutDependencies,
    private val remoteConfig: FirebaseRemoteConfig,
    private val bannerSource: AdBannersLoader,
    private val layoutInsertions: InsertsLoader,
    private val adLayouts: LayoutsLoader,
    private val promotionsSource: PromotionsLoader,
    private val cacheStore: RemoteConfigHolder
) {
    /**
     * This is a getter, so each use reads cacheStore.gson again instead of keeping one instance
     * here.
     */
    private val gson: Gson get() = cacheStore.gson

    /**
     * The Unit argument is ignored. Any exception from a blockingGet or a loader is thrown inside
     * the callable and reaches subscribers as the Single's error, so one failed source fails every
     * tab.
     */
    fun getCampaigns(parameter: Unit): Single<List<CampaignItemData>> = Single.fromCallable {
        val items = mutableListOf<CampaignItemData>()
        val isLoggedIn = remoteRepository.cache.hasAuthProvider()
        val runningCampaigns = mutableListOf<CampaignItem>()
        val upcomingCampaigns = mutableListOf<CampaignItem>()
        // A start date later than now counts as upcoming, otherwise as running.
        remoteRepository.api.observeProductSets("campaign", SortOption.Starting).blockingGet().forEach {
            if (!it.isHidden()) {
                // A fresh Date() per set compares each start with the moment it is checked. A
                // start exactly equal to now counts as running, because after is strict.
                if (it.startDate.after(Date())) {
                    upcomingCampaigns.add(CampaignBannerItem(it))
                } else {
                    runningCampaigns.add(CampaignBannerItem(it))
                }
            }
        }

        val promotions = promotionsSource.loadPromotions(isLoggedIn).blockingGet() as Promotions
        val allBanners = mutableListOf<AdBanner>()
        allBanners.addAll(promotions.banners)
        // Extra items and the remote banners are for logged-out users only.
        val uniqueSellingPoints = if (!isLoggedIn) loadUniqueSellingPoints() else null
        if (!isLoggedIn) {
            allBanners.addAll(bannerSource.loadBanners(Unit))
        }
        val bigBannerIdentifiers = loadBigBannerIdentifiers()
        val layouts = adLayouts.loadLayouts(Unit)
        val inserts = layoutInsertions.loadInserts(Unit)

        val allTitle = context.getString(R.string.all)
        val allAds = adsFor("CampaignList/$allTitle", layouts)
        // Inserts are looked up under the fixed key "Alle", not under the localized title. Each
        // entry adds its value at its key index and shifts later ads; with ads [A, B] and an entry
        // 1 to X, the list becomes [A, X, B]. An index above the current size throws
        // IndexOutOfBoundsException.
        inserts["Alle"]?.forEach { allAds.add(it.key, it.value) }
        items.add(
            CampaignItemData(
                allTitle, uniqueSellingPoints, allBanners, promotions.promotedProductSets, bigBannerIdentifiers,
                allAds, runningCampaigns
            )
        )

        val upcomingTitle = context.getString(R.string.upcoming)
        val upcomingAds = adsFor("CampaignList/$upcomingTitle", layouts)
        inserts["Kommende"]?.forEach { upcomingAds.add(it.key, it.value) }
        // The upcoming tab shares selling points and big-banner ids but gets no banners and no
        // promoted sets.
        items.add(
            CampaignItemData(
                upcomingTitle, uniqueSellingPoints, emptyList<AdBanner>(), emptyList<PromotedProductSet>(),
                bigBannerIdentifiers, upcomingAds, upcomingCampaigns
            )
        )

        // Sets with the same filterOptionsId arrive one after another and share a tab.
        remoteRepository.api.observeProductSets("campaign", SortOption.Grouped).blockingGet().forEach {
            if (!it.isHidden() && it.filterOptionsId.isNotEmpty()) {
                // Only the last tab is compared, so sets merge only when adjacent. The first
                // grouped set is compared with the upcoming tab's title, and a later non-adjacent
                // repeat opens a second tab with the same name.
                if (it.filterOptionsId == items.last().name) {
                    // This relies on campaignModels being mutable. New tabs below are built with
                    // mutableListOf so that later sets can be added to them.
                    items.last().campaignModels.add(CampaignBannerItem(it))
                } else {
                    items.add(
                        CampaignItemData(
                            it.filterOptionsId, uniqueSellingPoints, emptyList<AdBanner>(),
                            emptyList<PromotedProductSet>(), bigBannerIdentifiers,
                            adsFor("CampaignList/${it.filterOptionsId}", layouts), mutableListOf<CampaignItem>(CampaignBannerItem(it))
                        )
                    )
                }
            }
        }
        items
    }

    /**
     * Copies the list so that inserts added later do not change the shared layouts map. A missing
     * name gives an empty list.
     */
    private fun adsFor(name: String, layouts: Map<String, List<LayoutDescriptionItem>>): MutableList<LayoutDescriptionItem> =
        layouts[name].orEmpty().toMutableList()

    /**
     * Null when the remote value parses to nothing, and the tabs receive that null as is.
     */
    private fun loadUniqueSellingPoints(): List<ImageTextPair>? =
        gson.fromJson(remoteConfig.getString("android_unique_selling_points"), object : TypeToken<List<ImageTextPair>>() {}.type)

    /**
     * A null parse becomes an empty set, and duplicate ids collapse into one.
     */
    private fun loadBigBannerIdentifiers(): Set<String> =
        gson.fromJson<List<String>>(remoteConfig.getString("android_big_banner_identifiers"), object : TypeToken<List<String>>() {}.type)
            .orEmpty().toSet()
}
