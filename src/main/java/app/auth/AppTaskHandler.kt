/*
 * Bundles four callbacks that each cast receiver and argument to their own types, so an instance
 * works only for the method whose types it was built with; any other use throws
 * ClassCastException, and kind matters only to run. apply checks whether any events row exists for
 * a transport context. b merges campaign data with layout items into one ordered list and emits it
 * once. onComplete hands a finished review-info task to the review manager or records its failure.
 */
package app.auth

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import authprovider.PersistableAuthProvider
import campaignlist.CampaignListInteractor
import campaigns.CampaignModel
import com.zenlebex.R
import com.zenlebex.models.CampaignItemData
import com.zenlebex.service.model.AdBanner
import com.zenlebex.service.model.CategoryList
import com.zenlebex.service.model.InfoBoxMessage
import com.zenlebex.service.model.LastViewedProducts
import com.zenlebex.service.model.UniqueSellingPointList
import com.zenlebex.service.model.newsletter.Newsletter
import com.zenlebex.service.model.promotions.PromotedProductSet
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.model.Action
import common.InAppReview
import zd.Task

class AppTaskHandler(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : ai.a_2, wh.v_2<List<Any>>, zd.c_2<ReviewInfo>, yc.q_2.a_2<SQLiteDatabase, Boolean> {

    override fun apply(database: SQLiteDatabase): Boolean {
        val eventStore = receiver as yc.q_2
        val transportContext = argument as rc.m_2
        // A null result from yc.q_2.w returns false before any query runs; otherwise its value is
        // bound as text into the events query, which stops after one matching row.
        val contextId = yc.q_2.w(database, transportContext) ?: return false
        return yc.q_2.C(
            eventStore.l().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                arrayOf(contextId.toString())
            ),
            u5.u_2(2)
        ) as Boolean
    }

    override fun b(emitter: ki.b_2.a_2<List<Any>>) {
        val parameter = receiver as CampaignItemData
        val interactor = argument as CampaignListInteractor
        val campaignModels = parameter.campaignModels
        val adBanners = parameter.adBanners
        val bigBannerIdentifiers = parameter.bigBannerIdentifiers
        val layoutDescriptionItems = parameter.layoutDescriptionItems
        val lastViewedProducts = parameter.lastViewedProducts
        val promotedProductSets = parameter.promotedProductSets
        // A category counts as the all category only when its name equals the localized
        // R.string.all text, and only then can campaigns become big banners.
        val isAllCategory = parameter.name == interactor.context.getString(R.string.all)
        val uniqueSellingPointList = parameter.uniqueSellingPointList
        // Without layout items the campaigns are emitted as they are, with no banners, product
        // sets or other entries added and no campaign flags changed.
        if (layoutDescriptionItems == null) {
            emitter.c(campaignModels)
            return
        }
        // Only the first banner per placement is kept and later duplicates are skipped; a null
        // placement is a valid key. The same rule applies to promoted product sets below, and both
        // maps are looked up by the layout item's extId.
        val bannersByPlacement = LinkedHashMap<String?, AdBanner>()
        if (adBanners != null) {
            for (banner in adBanners) {
                if (!bannersByPlacement.containsKey(banner.placement)) {
                    bannersByPlacement[banner.placement] = banner
                }
            }
        }
        val productSetsByPlacement = LinkedHashMap<String?, PromotedProductSet>()
        if (promotedProductSets != null) {
            for (set in promotedProductSets) {
                if (!productSetsByPlacement.containsKey(set.placement)) {
                    productSetsByPlacement[set.placement] = set
                }
            }
        }
        val iterator = campaignModels.iterator()
        // remaining counts campaigns not yet given to a campaigns item, and the shared iterator
        // makes consecutive campaigns items take successive, non-overlapping slices.
        var remaining = campaignModels.size
        val list = ArrayList<Any>()
        val session = interactor.userSession
        // Logged-out users see the selling points first, ahead of every layout-driven entry, but
        // only when the list has any.
        if (!session.loginState.isLoggedIn()) {
            if (!uniqueSellingPointList.isNullOrEmpty()) {
                list.add(UniqueSellingPointList(uniqueSellingPointList))
            }
        }
        for (item in layoutDescriptionItems) {
            when (item.type) {
                "messageBox" -> {
                    if (!session.loginState.isLoggedIn()) {
                        list.add(InfoBoxMessage(item.title))
                    }
                }
                "recently_viewed_products" -> {
                    if (lastViewedProducts != null) {
                        lastViewedProducts.title = item.title
                        val products = lastViewedProducts as LastViewedProducts
                        // Shown only with three or more products, so a list of two is skipped.
                        if (products.products.isNotEmpty() && products.products.size > 2) {
                            list.add(products)
                        }
                    }
                }
                "promoted_products" -> {
                    val set = productSetsByPlacement[item.extId]
                    if (set != null) {
                        list.add(set)
                    }
                }
                "newsletter_opt_in" -> {
                    // Offered only to logged-in users whose preferences lack
                    // newsletterSubscribeKey or hold false for it.
                    if (session.loginState.isLoggedIn() &&
                        !interactor.settings.preferences.getBoolean("newsletterSubscribeKey", false)
                    ) {
                        val title = item.title
                        val bannerText = interactor.remoteConfig.getString("newsletter_banner_text")
                        list.add(Newsletter(title, bannerText))
                    }
                }
                "marketing_ads" -> {
                    val banner = bannersByPlacement[item.extId]
                    if (banner != null) {
                        var extTrackingName = item.extTrackingName
                        // An empty extTrackingName falls back to Marketing-Banner. The banner
                        // taken from the map is changed in place, so it carries the layout item's
                        // tracking name and title.
                        if (extTrackingName.isEmpty()) {
                            extTrackingName = "Marketing-Banner"
                        }
                        banner.trackingName = extTrackingName
                        banner.title = item.title
                        list.add(banner)
                    }
                }
                "verticalsShortcuts" -> {
                    val categories = interactor.categoryUseCase.repository.api.getCategories("v", null).f()
                    val categoryList = CategoryList(categories)
                    categoryList.title = item.title
                    list.add(categoryList)
                }
                "campaigns" -> {
                    // "fill" or an empty distribution takes all campaigns that are left
                    val distribution = item.distribution
                    // Any other non-empty distribution goes through toInt, so text that is not a
                    // number throws NumberFormatException.
                    var count = if (distribution.isNotEmpty() && distribution != "fill") {
                        distribution.toInt()
                    } else {
                        remaining
                    }
                    // remaining drops by the requested count even when fewer are left: with 5
                    // campaigns and distributions 3, 3 and fill, the first takes 3, the second
                    // gets only 2 and leaves remaining at -1, so fill takes none.
                    remaining -= count
                    var isFirst = true
                    while (iterator.hasNext()) {
                        // The check runs before next(), so a count of 2 takes exactly two
                        // campaigns and a count of zero or less takes none.
                        if (count-- <= 0) {
                            break
                        }
                        val campaign = iterator.next() as CampaignModel
                        val id = campaign.data.id
                        campaign.isBigBanner = isAllCategory && bigBannerIdentifiers.contains(id)
                        // Only the first campaign of each group carries the item's title; the rest
                        // get an empty string.
                        campaign.title = if (isFirst) item.title else ""
                        list.add(campaign)
                        isFirst = false
                    }
                }
            }
        }
        emitter.c(list)
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        val review = receiver as InAppReview
        val activity = argument as Activity
        // When task.p() is true, task.l() is cast to ReviewInfo and passed with the activity to
        // reviewManager.a; otherwise only a non-null cause of the Throwable from task.k() is
        // recorded, so a failure without a cause leaves no record.
        if (task.p()) {
            val info = task.l() as ReviewInfo
            review.reviewManager.a(activity, info)
        } else {
            val cause = task.k()?.cause
            if (cause != null) {
                review.tracker.crashlyticsManager.recordException(cause)
            }
        }
    }

    // Kind 0 stores the auth provider; any other kind reports an in-app message click
    override fun run() {
        when (kind) {
            0 -> {
                val authManager = receiver as PersistableAuthProvider
                val service = argument as AuthManager
                authManager.store(service.preferences)
            }
            else -> {
                val impl = receiver as DisplayCallbacksImpl
                val action = argument as Action
                val logger = impl.f
                val message = impl.h
                // Test messages skip the two logging calls but still reach messageClicked below.
                if (!message.campaignMetadata.isTestMessage) {
                    logger.c.getId().g(y3.d_2(logger, message))
                    logger.c(message, "fiam_action", true)
                }
                logger.f.messageClicked(message, action)
            }
        }
    }
}
