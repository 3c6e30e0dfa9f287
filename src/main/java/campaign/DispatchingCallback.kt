/*
 * Sends callbacks from several listener interfaces into one object. Each override casts target to
 * the type it needs and acts on it, and run and the Task-taking then switch on kind where one
 * method serves several callers. The largest path, b, builds the campaign tabs: it fetches
 * starting and grouped product sets, promotions, banners and ad layouts, assembles
 * CampaignItemData entries and passes either the list or the failure to the emitter. A target that
 * does not match the method invoked fails with ClassCastException at the cast.
 */
package campaign

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import campaignlist.CampaignListLoader
import campaignmodel.CampaignModel
import cart.CartTimer
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.models.CampaignItemData
import com.zenlebex.models.layouts.LayoutDescriptionItem
import com.zenlebex.service.model.AdBanner
import com.zenlebex.service.model.ProductSetWithServerTime
import com.zenlebex.service.model.promotions.Promotions
import com.zenlebex.ui.components.login.emaillogin.EmailLoginPresenter
import com.zenlebex.ui.components.more.profile.ProfilePresenter
import com.zenlebex.ui.components.more.profile.ProfileView
import com.zenlebex.ui.components.orders.cancel.OrderCancelPresenter
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import login2.EmailLoginView
import ordercancel.OrderCancelView
import refreshlist.RefreshListFragment
import refreshlist.RefreshListPresenter
import sort.SortOption

import java.util.Date
import java.util.concurrent.CountDownLatch

import zd.Task

/**
 * One callback object for several listener types; [kind] selects the action
 * where one method serves more than one caller, [target] is the object it acts on.
 */
class DispatchingCallback(val target: Any, val kind: Int) :
    o.a_2<c4.a_2, Any?>, ai.a_2, SwipeRefreshLayout.OnRefreshListener, wh.v_2<List<CampaignItemData>>,
    ai.g_2<Any?>, Deferred.DeferredHandler<CrashlyticsNativeComponent>,
    zd.a_2<Any?, Any?>, zd.f_2<ConfigContainer, ConfigFetchHandler.FetchResponse> {
    /**
     * The fetches run one after another. The first Exception from any of them skips the rest and
     * is handed to emitter.b, so no partial list is passed on.
     */
    override fun b(emitter: ki.b_2.a_2<List<CampaignItemData>>) {
        val loader = target as CampaignListLoader
        val context = loader.context
        val campaignApiRepository = loader.campaignApiRepository

        try {
            val items: MutableList<CampaignItemData> = mutableListOf()
            val startingSets =
                campaignApiRepository.api.getProductSets("campaign", SortOption.Starting).f() as List<ProductSetWithServerTime>
            val runningCampaigns: MutableList<CampaignModel> = mutableListOf()
            val upcomingCampaigns: MutableList<CampaignModel> = mutableListOf()

            // Hidden sets are dropped. Each visible set is split by comparing its start date with
            // the current time, so a set starting a minute from now is upcoming and one that
            // started a second ago is running.
            startingSets.forEach {
                if (!it.isHidden) {
                    val after = it.startDate.after(Date())
                    if (after) {
                        upcomingCampaigns.add(CampaignModel(it))
                    } else if (!after) {
                        runningCampaigns.add(CampaignModel(it))
                    }
                }
            }

            val allBanners: MutableList<AdBanner> = mutableListOf()
            val promotedProductSets: MutableList<Any> = mutableListOf()
            val emptyBanners: MutableList<AdBanner> = mutableListOf()
            val emptyPromoted: MutableList<Any> = mutableListOf()
            val banners: List<AdBanner>

            val set = loader.loadIdSet()

            // Which promotions are returned depends on login state. Their banners come first in
            // allBanners, and logged-out banners added below follow them.
            val promotions: Promotions =
                loader.promotionsSource.execute(campaignApiRepository.loginState.isLoggedIn()).f() as Promotions
            banners = promotions.banners
            promotedProductSets.addAll(promotions.promotedProductSets)
            allBanners.addAll(banners)

            // Only logged-out users get the extra items; logged-in users get null. The same value
            // is shared by every tab built below.
            val value = if (!campaignApiRepository.loginState.isLoggedIn()) {
                loader.extraItemsSource.execute(Unit)
            } else {
                null
            }

            if (!campaignApiRepository.loginState.isLoggedIn()) {
                allBanners.addAll(loader.bannerSource.execute(Unit))
            }

            val jsonString = loader.adLayouts.execute(Unit)
            val jsonStringAdActionsPerCampaign = loader.layoutInsertions.execute(Unit)

            val allTitle = context.getString(R.string.all)
            val allAds = CampaignListLoader.adsFor("CampaignList/$allTitle", jsonString)

            // Insertions are read under the fixed key "Alle", not under the localized title. Each
            // entry's key is the list index where its layout item is inserted, applied in map
            // order. An index past the current size throws IndexOutOfBoundsException, which the
            // catch sends to emitter.b.
            val allInsertions = jsonStringAdActionsPerCampaign["Alle"]
            allInsertions?.forEach {
                (allAds as MutableList<LayoutDescriptionItem>).add(it.key, it.value)
            }

            items.add(
                CampaignItemData(
                    allTitle, value, allBanners, promotedProductSets, set, allAds, runningCampaigns
                )
            )

            val upcomingTitle = context.getString(com.zenlebex.R.string.upcoming)
            val upcomingAds = CampaignListLoader.adsFor("CampaignList/$upcomingTitle", jsonString)

            val upcomingInsertions = jsonStringAdActionsPerCampaign["Kommende"]
            upcomingInsertions?.forEach {
                (upcomingAds as MutableList<LayoutDescriptionItem>).add(it.key, it.value)
            }

            // The upcoming tab gets no banners or promoted sets. emptyBanners and emptyPromoted
            // are the same instances for every such tab.
            items.add(CampaignItemData(upcomingTitle, value, emptyBanners, emptyPromoted, set, upcomingAds, upcomingCampaigns))

            val groupedList =
                campaignApiRepository.api.getProductSets("campaign", SortOption.Grouped).f() as List<ProductSetWithServerTime>

            // Sets with an empty filterOptionsId are skipped. The rest are grouped only against
            // the last tab, so ids A, A, B, A give tabs A, B, A, and a first id equal to the
            // upcoming title joins that tab. Grouped tabs get no layout insertions.
            groupedList.forEach { groupedProductSetWithServerTime ->
                if (!groupedProductSetWithServerTime.isHidden) {
                    val filterOptionsId = groupedProductSetWithServerTime.filterOptionsId
                    if (filterOptionsId.isNotEmpty()) {
                        val campaignModel = CampaignModel(groupedProductSetWithServerTime)

                        if (filterOptionsId == items.last().name) {
                            items.last().campaignModels.add(campaignModel)
                        } else {
                            val groupedAdList =
                                CampaignListLoader.adsFor("CampaignList/$filterOptionsId", jsonString)
                            items.add(
                                CampaignItemData(
                                    filterOptionsId,
                                    value,
                                    emptyBanners,
                                    emptyPromoted,
                                    set,
                                    groupedAdList,
                                    mutableListOf(campaignModel)
                                )
                            )
                        }
                    }
                }
            }

            emitter.c(items)
        } catch (e: RuntimeException) {
            emitter.b(e)
        } catch (e: Exception) {
            emitter.b(e)
        }
    }

    /**
     * Runs once the deferred native component is provided, and stores provider.get() on the proxy.
     */
    override fun handle(provider: Provider<CrashlyticsNativeComponent>) {
        val proxy = target as CrashlyticsNativeComponentDeferredProxy
        Logger.getLogger().d("Crashlytics native component now available.")
        proxy.b.set(provider.get())
    }

    /**
     * The container argument is not used; the result comes from zd.i_2.e applied to the
     * FetchResponse held as target.
     */
    override fun then(container: ConfigContainer?): Task<ConfigFetchHandler.FetchResponse> {
        val response = target as ConfigFetchHandler.FetchResponse
        return zd.i_2.e(response)
    }

    /**
     * Kind 9 counts down the latch held as target and returns null. Any other kind ignores the
     * task argument and returns target.l() cast to FirebaseRemoteConfigInfo.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            9 -> {
                (target as CountDownLatch).countDown()
                null
            }

            else -> (target as Task<*>).l() as FirebaseRemoteConfigInfo?
        }
    }

    /**
     * If the fragment has no presenter, nothing happens.
     */
    override fun onRefresh() {
        val view = target as RefreshListFragment
        (view.presenter as RefreshListPresenter?)?.onBack()
    }

    override fun apply(arg: c4.a_2): Any? {
        (target as y3.v_2).i()
        return null
    }

    /**
     * Kinds 3 and 4 hide loading in the email-login and profile views, and kind 1 expires the cart
     * timer. Any other kind is treated as an order-cancel presenter. A null view is skipped.
     */
    override fun run() {
        when (kind) {
            3 -> ((target as EmailLoginPresenter).getView() as EmailLoginView?)?.showLoading(false)
            1 -> {
                val cartTimer = target as CartTimer
                // The expiry event is tracked only while the cart holds items, for example at
                // itemCount 2 but not at 0. In both cases the timer is then marked inactive and
                // cancelled.
                if (B4FApp.instance.cart.itemCount > 0) {
                    cartTimer.trackingUtils.trackEvent(
                        "Warenkorb", "Warenkorb abgelaufen", "", cartTimer.trackingScreenName
                    )
                }
                cartTimer.isActive = false
                CartTimer.timer().cancel()
            }

            4 -> ((target as ProfilePresenter).getView() as ProfileView?)?.hideLoading()
            else -> ((target as OrderCancelPresenter).getView() as OrderCancelView?)?.hideLoading()
        }
    }

    /**
     * target must be a one-argument function, and its result is the test outcome.
     */
    override fun test(item: Any?): Boolean {
        return (target as (Any?) -> Boolean).invoke(item)
    }
}
