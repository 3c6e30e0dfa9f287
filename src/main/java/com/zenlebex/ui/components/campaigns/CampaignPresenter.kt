/*
 * Turns campaign-screen user actions into view calls, analytics events and background reminder
 * work. Every view call goes through getView() with a safe call, so nothing happens on the view
 * while it is detached. Asynchronous work wraps an Rx source in SchedulerHelper.applySchedulers
 * and adds the subscription to disposable; if disposable is null, nothing is subscribed. The
 * presenter's own state is just maxPositionViewed, raised by onTabChanged and read by
 * trackScrollDepth. Coming-soon reminders also change reminderRegistry's in-memory set, which is
 * written back to its preferences after each change.
 */
package com.zenlebex.ui.components.campaigns

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.net.Uri
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zenlebex.models.CampaignItemData
import com.zenlebex.models.FootnotesHolder
import com.zenlebex.service.model.AdBanner
import com.zenlebex.service.model.LastViewedProducts
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductSetWithServerTime
import com.zenlebex.service.model.ProductState
import com.zenlebex.service.model.UserDetails
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import com.zenlebex.work.CampaignReminderWorker
import com.zenlebex.core.B4FApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.core.app.SchedulerHelper
import app.scroll.isApiLevelAtLeast
import app.scroll.putBoolean
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import notifications.NotificationIssuesProvider
import app.visibility.CampaignBannerItem
import app.visibility.ReminderStore
import app.remote.NewsletterSubscriptionUseCase
import app.remote.RemoteConfigProvider
import app.checkout.deps.CheckoutDependencies
import app.localstore.LocalUserStore
import app.basket3.DeepLinks
import app.basket3.ImageSizes
import app.basket3.NotificationPermissionChecker
import app.basket3.PriceFormatter
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class CampaignPresenter(
    val trackingUtils: AnalyticsTracker2,
    val priceFormatter: PriceFormatter,
    val reminderRegistry: ReminderStore,
    val remoteConfigProvider: RemoteConfigProvider,
    val notificationIssuesProvider: NotificationIssuesProvider,
    val newsletterSubscriptionUseCase: NewsletterSubscriptionUseCase,
    val remoteRepository: CheckoutDependencies,
    val remoteConfig: FirebaseRemoteConfig,
    val footnotesHolder: FootnotesHolder,
    val notificationPermissionChecker: NotificationPermissionChecker,
    val localUserStore: LocalUserStore
) : BasePresenter<CampaignDataView>(), CampaignTabsActions {

    /**
     * Highest tab index seen so far; it only grows. Its start value 0 is also the first tab's
     * index, so trackScrollDepth reports nothing until a tab past index 0 is reached.
     */
    var maxPositionViewed: Int = 0

    override fun loadScreen() = openFootnotes()

    override fun onResume() = onPageResumed()

    /**
     * Passes the flag to setSwipeEnabled and logs a favorite event whose label depends on the same
     * flag, always with value 0.
     */
    override fun setRefreshing(refreshing: Boolean) {
        getView()?.setSwipeEnabled(refreshing)
        val description =
            if (refreshing) "Produkt merken" else "Produkt nicht mehr merken"
        trackingUtils.trackFavorite(description, "Produktliste", 0L)
    }

    override fun toggleFavorite(
        favouriteProducts: Boolean,
        activatedCampaignCount: Int,
        onSuccess: (Boolean) -> Unit
    ) {
        // When the flag is false, the tab at activatedCampaignCount is highlighted and onSuccess
        // is never called. When true, onSuccess gets true or false from the subscription's
        // outcome. The tracking below runs in both cases, before any subscription result arrives.
        if (!favouriteProducts) {
            scrollToTab(activatedCampaignCount)
        } else {
            val productCategories = setOf("weekly", "daily")
            disposable?.add(
                SchedulerHelper.applySchedulers(newsletterSubscriptionUseCase.subscribeNewsletter(productCategories))
                    .subscribe(
                        { onSuccess(true) },
                        { onSuccess(false) }
                    )
            )
        }

        val action = if (favouriteProducts) "OK" else "Nein,danke"
        trackingUtils.trackAction("Newsletter subscription", "storefront", action)
    }

    override fun scrollToTab(filterIndex: Int) {
        getView()?.highlightTab(filterIndex)
    }

    override fun scrollToTop(message: String) {
        getView()?.showRetry()
    }

    override fun onTabChanged(tabPosition: Int) {
        // Keeps the maximum: visiting tab 3 and then tab 1 leaves the value at 3.
        if (tabPosition > maxPositionViewed) {
            maxPositionViewed = tabPosition
        }
    }

    override fun selectTab(tabPosition: Int) {
        getView()?.showPosition(tabPosition)
    }

    override fun showLastViewed(products: LastViewedProducts) {
        // Unavailable products are total minus the listed ones. For example, totalProducts 10 with
        // 7 listed gives the counts 7 and 3 in the label, and the value 10.
        val total = products.totalProducts
        val available = products.products.size
        trackingUtils.trackEvent(
            category = "Aktionsübersicht",
            action = "Zuletzt angesehen-Liste",
            label = "Verfügbare Produkte:$available Nicht verfügbare Produkte:(${total - available})",
            value = total.toLong()
        )
    }

    override fun trackScrollDepth() {
        if (maxPositionViewed > 0) {
            // Positions are zero-based, so one is added: a maxPositionViewed of 4 gives "5
            // positions viewed".
            val label = String.format("%d positions viewed", maxPositionViewed + 1)
            trackingUtils.trackAction("Scroll-Verhalten Aktionsübersicht", label)
        }
    }

    override fun hideLoading() {
        getView()?.hideFilters()
    }

    override fun dismissFilters() {
        // Only records an analytics action; the view is not touched.
        trackingUtils.trackAction(
            screenName = "Aktionsübersicht",
            category = "push notification optimization alert",
            action = "Zur Anleitung"
        )
    }

    override fun showError() {
        getView()?.showEmptyState()
    }

    override fun openFootnotes() {
        getView()?.showFootnotes(reminderRegistry, footnotesHolder, remoteRepository)
    }

    /**
     * NewApi is suppressed because getNotificationChannel needs API 26; the call below runs only
     * behind the isApiLevelAtLeast(26) check.
     */
    @SuppressLint("NewApi")
    override fun openFilter(index: Int, campaignItem: CampaignAdapter.CampaignItem) {
        // Only CampaignBannerItem and AdBanner items are handled; banner types other than the two
        // below fall into the empty else.
        when (campaignItem) {
            is CampaignBannerItem -> {
                when (campaignItem.type) {
                    CampaignAdapter.ITEM_BANNER -> {
                        remoteConfig.getBoolean("android_show_product_list_banner")
                        val productSet = campaignItem.productSet
                        // The same promotion selection is logged to both gaTracker and
                        // firebaseTracker, each skipped if null, with the list index as a string
                        // position.
                        getView()?.showTitle(productSet.id, productSet.name)
                        trackingUtils.gaTracker?.logSelectPromotion(
                            "Kampagnenbanner",
                            productSet.id,
                            "Kampagnenbanner",
                            campaignItem.imageUrl,
                            index.toString()
                        )
                        trackingUtils.firebaseTracker?.logSelectPromotion(
                            "Kampagnenbanner",
                            productSet.id,
                            "Kampagnenbanner",
                            campaignItem.imageUrl,
                            index.toString()
                        )
                        trackingUtils.trackFirebaseEvent("inapp_msg_productlist_from_campaign")
                    }
                    CampaignAdapter.ITEM_BANNER_COMING_SOON -> {
                        val productSet = campaignItem.productSet
                        // isExpanded acts as the reminder flag: false means this tap sets a
                        // reminder, true means it cancels one. It is flipped after either branch.
                        if (!campaignItem.isExpanded) {
                            // Reminders are blocked when notifications are off or the reminder channel is muted
                            val notificationsBlocked = if (notificationPermissionChecker.isNotificationsEnabled) {
                                if (isApiLevelAtLeast(26)) {
                                    val notificationManager = B4FApp.instance
                                        .getSystemService("notification") as NotificationManager
                                    val channel: NotificationChannel? =
                                        notificationManager.getNotificationChannel("2_campaign_reminder")
                                    // Below API 26 there are no channels, so only the permission
                                    // counts. A missing channel counts as not blocked.
                                    channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE
                                } else {
                                    false
                                }
                            } else {
                                true
                            }
                            if (notificationsBlocked) {
                                // Returning here skips the flag flip, tracking and badge update,
                                // so the item stays unset.
                                getView()?.showNoNetwork()
                                return
                            }

                            // add returns false when the id is already stored, so a second tap
                            // never enqueues a duplicate request; the date is still shown either
                            // way.
                            if (reminderRegistry.remindedCampaigns.add(productSet.id)) {
                                // Deep link to the product set, with an empty authority and UTM
                                // parameters that mark the visit as coming from the reminder
                                // notification.
                                val uri = Uri.Builder().scheme(DeepLinks.SCHEME).authority("")
                                    .appendPath("productset").appendPath(productSet.id)
                                    .appendQueryParameter("utm_source", "user_notification")
                                    .appendQueryParameter("utm_medium", "notification")
                                    .appendQueryParameter("utm_campaign", "campaign_reminder")
                                    .appendQueryParameter("utm_content", productSet.id)
                                    .build()
                                val inputData = Data.Builder()
                                    .putString("data", uri.toString())
                                    .putString("campaignName", productSet.name)
                                    .build()
                                // Delay is the milliseconds until the campaign starts; a start
                                // 60,000 ms ahead gives a one-minute delay. The product set id as
                                // tag is what the cancel branch uses to find this request.
                                val delay = productSet.startDate.time - System.currentTimeMillis()
                                val request = OneTimeWorkRequest.Builder(CampaignReminderWorker::class.java)
                                    .setInputData(inputData)
                                    .addTag(productSet.id)
                                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                                    .build()
                                WorkManager.getInstance().enqueue(request)
                                // The whole set is saved after enqueueing so the reminder is
                                // remembered across restarts; apply writes asynchronously.
                                reminderRegistry.preferences.edit()
                                    .putStringSet("remindedCampaigns", reminderRegistry.remindedCampaigns)
                                    .apply()
                            }
                            // A null campaign name is shown as an empty string.
                            getView()?.showDate(productSet.startDate, productSet.name ?: "")
                        } else {
                            // Work is cancelled by tag even if the id is not in the set;
                            // preferences are rewritten only when the removal actually changed the
                            // set.
                            WorkManager.getInstance().cancelAllWorkByTag(productSet.id)
                            if (reminderRegistry.remindedCampaigns.remove(productSet.id)) {
                                reminderRegistry.preferences.edit()
                                    .putStringSet("remindedCampaigns", reminderRegistry.remindedCampaigns)
                                    .apply()
                            }
                        }
                        campaignItem.isExpanded = !campaignItem.isExpanded
                        // The label reflects the state after the flip.
                        val action =
                            if (campaignItem.isExpanded) "Aktion vormerken" else "Aktion vorgemerkt geklickt"
                        trackingUtils.trackAction("Aktionen", action, productSet.id)

                        getView()?.showBadge(index)

                        // The notifications hint is shown once, only on devices whose maker or
                        // model is in the issue lists. When neither matches, the method returns
                        // without setting the flag, so the check repeats on later taps.
                        if (!localUserStore.preferences.getBoolean("hasSeenNotificationsDialog", false)) {
                            val info = notificationIssuesProvider.getIssues(Unit)
                            if (!info.makers.contains(info.deviceMaker) &&
                                !info.models.contains(info.deviceModel)
                            ) {
                                return
                            }
                            localUserStore.preferences.putBoolean("hasSeenNotificationsDialog", true)
                            getView()?.showSubtitle(info.url)
                        }
                    }
                    else -> {}
                }
            }
            is AdBanner -> {
                // Opens the banner link and tracks it with an image URL built from the template
                // with fixed size arguments; placement is sent as the product set id.
                getView()?.showTitleText(campaignItem.link)
                val item = campaignItem
                val item1 = item.imageUrlTemplate
                val item2 = item.trackingName
                val fullUrl = ImageSizes.imageUrlForScreen(item1, 1, "", 1)
                trackingUtils.trackBanner(
                    position = index,
                    productSetId = item.placement,
                    trackingName = item2,
                    fullUrl = fullUrl
                )
            }
        }
    }

    /**
     * The view is updated even when the name is null; only the category tracking needs the name.
     */
    override fun showProductSet(result: ProductSetWithServerTime) {
        getView()?.showProductSetTimed(result)
        val campaignName = result.name ?: return
        trackingUtils.trackCategory(campaignName)
    }

    override fun onPageResumed() {
        // Filters are visible only for a logged-in session.
        getView()?.setFilterVisible(remoteRepository.cache.isLoggedIn())
        getView()?.showHeader()
    }

    override fun onProductClicked(product: Product, placement: String) {
        // An empty placement means the last-viewed list; "top" gives "Kurations-Promo-top". A
        // product in UNKNOWN state is tracked but not opened.
        val trackingPlacement = if (placement.isNotEmpty())
            "Kurations-Promo-$placement"
        else
            "last viewed products"
        trackingUtils.trackProductClick(product, product.position, trackingPlacement)
        if (product.state != ProductState.UNKNOWN) {
            getView()?.showProduct(product)
        }
    }

    override fun onCampaignClicked(campaignItem: CampaignItemData?) {
        // A null item hides the header and ends the call.
        campaignItem ?: run {
            getView()?.hideHeader(); return
        }
        // fromCallable defers fetchCampaigns until subscription, so it runs on the scheduler
        // applied here; an error hides the header.
        disposable?.add(
            SchedulerHelper.applySchedulers(
                Single.fromCallable { remoteConfigProvider.fetchCampaigns(campaignItem) }
            )
                .subscribe(
                    {
                        val filters: List<CampaignAdapter.CampaignItem> = it
                        getView()?.showFilters(filters)
                    },
                    { getView()?.hideHeader() }
                )
        )
    }

    override fun showBanner(e: CampaignBannerItem) {
        // Tracking fires before the login check, so guests are counted too.
        trackingUtils.trackAction(
            screenName = "Aktionsübersicht",
            category = "Kommende Aktionen - Share button"
        )
        if (!remoteRepository.cache.isLoggedIn()) {
            // Guests get the same hideFilters call as onLoginRequested.
            view?.hideFilters()
        } else {
            // The loading flag is raised on subscribe; doFinally clears it after success, error or
            // disposal.
            disposable?.add(
                SchedulerHelper.applySchedulers(remoteRepository.sessionStore.loadUserDetails())
                    .doOnSubscribe { getView()?.setLoading2(true) }
                    .doFinally { getView()?.setLoading2(false) }
                    .subscribe(
                        { userDetails: UserDetails ->
                            val invitationLink = userDetails.invitationLink
                            val share = if (invitationLink == null) {
                                ""
                            } else {
                                // Replaces every literal {client} placeholder: "...?c={client}"
                                // becomes "...?c=AndroidApp". A null link gives an empty share
                                // string.
                                Pattern.compile("\\{client\\}").matcher(invitationLink).replaceAll("AndroidApp")
                            }
                            getView()?.showSection(e, share)
                        },
                        { getView()?.hideEmptyState() }
                    )
            )
        }
    }

    override fun onLoginRequested() {
        view?.hideFilters()
    }

    override fun clearLastViewed(position: Int) {
        // On success, showBadge(position) refreshes the given item; on failure, hideEmptyState is
        // called.
        disposable?.add(
            SchedulerHelper.applySchedulers(
                remoteRepository.sessionStore.userStub.deleteAllLastSeenProducts()
            )
                .subscribe(
                    { getView()?.showBadge(position) },
                    { getView()?.hideEmptyState() }
                )
        )
    }
}
