/*
 * Builds the list of items shown on one campaign tab from the layout description carried in
 * CampaignItemData. Each layout entry is matched by type and may add a banner, a promoted product
 * set, a newsletter box, category shortcuts or a run of campaigns; entries of other types add
 * nothing. Campaigns are drawn from one iterator shared by all campaign entries, and the login
 * state decides which informational items appear.
 */
package app.remote

import android.content.Context
import app.checkout.deps.CheckoutDependencies
import app.localstore.LocalUserStore
import app.visibility.CampaignBannerItem
import androidx.lifecycle.ViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlebex.R
import com.zenlebex.models.CampaignItemData
import com.zenlebex.service.model.AdBanner
import com.zenlebex.service.model.CategoryList
import com.zenlebex.service.model.InfoBoxMessage
import com.zenlebex.service.model.LastViewedProducts
import com.zenlebex.service.model.UniqueSellingPointList
import com.zenlebex.service.model.newsletter.Newsletter
import com.zenlebex.service.model.promotions.PromotedProductSet
import com.zenlebex.ui.components.campaigns.CampaignAdapter.CampaignItem
import sort.SortOption

class RemoteConfigProvider(
    private val context: Context,
    private val localCache: LocalUserStore?,
    private val remoteRepository: CheckoutDependencies,
    private val remoteConfig: FirebaseRemoteConfig?,
    private val productDataSource: ProductRemoteDataSource?
) : ViewModel() {

    /**
     * The items of one campaign tab in the order its layout description lists them. Without a
     * layout description the campaigns come as they are. Blocks for the network where the layout
     * asks for the category shortcuts, so it runs off the main thread.
     */
    fun fetchCampaigns(parameter: CampaignItemData): List<CampaignItem> {
        val campaignModels = parameter.campaignModels
        val adBanners = parameter.adBanners
        val bigBannerIdentifiers = parameter.bigBannerIdentifiers
        val layoutDescriptionItems = parameter.layoutDescriptionItems
        val lastViewedProducts = parameter.lastViewedProducts
        val promotedProductSets = parameter.promotedProductSets
        // Big banners are marked only on the tab whose name equals the localized "all" string.
        val isAllCategory = parameter.name == context.getString(R.string.all)
        val uniqueSellingPointList = parameter.uniqueSellingPointList
        if (layoutDescriptionItems == null) {
            return campaignModels
        }
        // Only the first banner and the first product set for each placement are kept.
        val bannersByPlacement = LinkedHashMap<String?, AdBanner>()
        adBanners?.forEach { banner -> bannersByPlacement.getOrPut(banner.placement) { banner } }
        val productSetsByPlacement = LinkedHashMap<String?, PromotedProductSet>()
        promotedProductSets?.forEach { set -> productSetsByPlacement.getOrPut(set.placement) { set } }
        // One iterator serves every "campaigns" entry, so each entry continues where the previous
        // one stopped; remaining counts the campaigns not yet claimed.
        val iterator = campaignModels.iterator()
        var remaining = campaignModels.size
        val list = ArrayList<CampaignItem>()
        // Login state decides three items: the selling points and the message box appear only when
        // logged out, the newsletter only when logged in.
        val isLoggedIn = remoteRepository.cache.hasAuthProvider()
        if (!isLoggedIn && !uniqueSellingPointList.isNullOrEmpty()) {
            list.add(UniqueSellingPointList(uniqueSellingPointList))
        }
        for (item in layoutDescriptionItems) {
            when (item.type) {
                "messageBox" -> if (!isLoggedIn) list.add(InfoBoxMessage(item.title))
                "recently_viewed_products" -> if (lastViewedProducts != null) {
                    // The title is written onto the passed object, and the list is added only when
                    // it holds three or more products.
                    lastViewedProducts.title = item.title
                    val products = lastViewedProducts as LastViewedProducts
                    if (products.products.size > 2) {
                        list.add(products)
                    }
                }
                "promoted_products" -> productSetsByPlacement[item.extId]?.let { list.add(it) }
                "newsletter_opt_in" -> {
                    // Offered only to logged-in users who have not already subscribed.
                    if (isLoggedIn && localCache?.preferences?.getBoolean("newsletterSubscribeKey", false) != true) {
                        // Without remote config the banner text is an empty string.
                        list.add(Newsletter(item.title, remoteConfig?.getString("newsletter_banner_text").orEmpty()))
                    }
                }
                "marketing_ads" -> bannersByPlacement[item.extId]?.let { banner ->
                    banner.trackingName = item.extTrackingName.ifEmpty { "Marketing-Banner" }
                    banner.title = item.title
                    list.add(banner)
                }
                "verticalsShortcuts" -> {
                    // blockingGet waits for the product sets and throws any request error to the
                    // caller.
                    val categoryList = CategoryList(remoteRepository.api.observeProductSets("v", SortOption.Starting).blockingGet())
                    categoryList.title = item.title
                    list.add(categoryList)
                }
                "campaigns" -> {
                    // A number takes that many campaigns; "fill" or an empty distribution takes
                    // all that are left.
                    var count = if (item.distribution.isNotEmpty() && item.distribution != "fill") {
                        // Example: with five campaigns, entries "2" and then "fill" take two and
                        // then the remaining three. A distribution that is neither a number nor
                        // "fill" makes toInt throw NumberFormatException.
                        item.distribution.toInt()
                    } else {
                        remaining
                    }
                    remaining -= count
                    var isFirst = true
                    // The loop stops early when the campaigns run out, so a block may hold fewer
                    // than count items.
                    while (iterator.hasNext() && count-- > 0) {
                        // A campaign that is not a CampaignBannerItem makes this cast throw.
                        val campaign = iterator.next() as CampaignBannerItem
                        campaign.isBigBanner = isAllCategory && bigBannerIdentifiers.contains(campaign.productSet.id)
                        // Only the first campaign of a block carries the section title.
                        campaign.title = if (isFirst) item.title else ""
                        list.add(campaign)
                        isFirst = false
                    }
                }
            }
        }
        return list
    }
}
