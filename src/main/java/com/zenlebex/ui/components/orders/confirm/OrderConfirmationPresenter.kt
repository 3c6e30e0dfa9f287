/*
 * Drives the order confirmation screen. On attach it tracks the screen, marks the user as a recent
 * buyer and shows the notification prompt when notifications are off. Its hideProgress call makes
 * the activity hand back the customer info. showUserInfo then shows the order heading and builds
 * an inline page from the first "userwerk_promo" layout item and the escaped customer fields. It
 * also shows the legal text and footer, loads the first order banner, and resets notification
 * acknowledgements for the order. Banner clicks reach hideUserInfo, which tracks them and maps the
 * link to a navigation call on the view.
 */
package com.zenlebex.ui.components.orders.confirm

import app.analytics.params.ScopedParameters
import androidx.core.app.SchedulerHelper
import com.zenlebex.models.UserWerkUserInfo
import com.zenlebex.service.model.AdBanner
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import orderconfirmation.OrderConfirmationView
import orderconfirmation.UserInfoView
import orderconfirmation.BannersMapper
import orderconfirmation.OrderConfirmationBannerLoader
import orderconfirmation.OrderConfirmationProductLoader
import orderconfirmation.PromotionOrderBannerFilter
import orderconfirmation.PromotionTrackingNameApplier
import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.promotions.Promotions
import app.remote.BasketLayoutLoader
import app.remote.ProductRemoteDataSource
import app.remote.PromotionsLoader
import app.scroll.putBoolean
import app.localstore.LocalUserStore
import com.zenlebex.models.FootnotesHolder
import app.basket3.Destination
import app.basket3.NotificationPermissionChecker
import app.basket3.UriRouter

/**
 * Presenter for [OrderConfirmationActivity]
 */
class OrderConfirmationPresenter(

    /**
     * trackingUtils
     */
     private val trackingUtils: AnalyticsTracker2,

    /**
     * Preferences
     */
     private val preferences: LocalUserStore,

    /**
     * Banner Manager
     */
     private val userWerkApi: PromotionsLoader,

    /**
     * To get LayoutDescriptionItems
     */
     val layoutItemsProvider: BasketLayoutLoader,

    /**
     * Parses banner links into deep links
     */
     private val deepLinkHandler: UriRouter,

    /**
     * To get product
     */
     private val productsProvider: ProductRemoteDataSource,

    /**
     * Tells whether notifications are enabled
     */
     private val notificationPermissions: NotificationPermissionChecker,

    /**
     * Push helper
     */
    pushHelper: FootnotesHolder,
) : BasePresenter<OrderConfirmationView>(), UserInfoView {

    /**
     * Ad banner item
     */
    lateinit var adBannerItem: AdBanner

    /**
     * Position in tracking
     */
    var trackingPosition: String = ""

    /**
     * Taken from the first "userwerk_promo" layout item. It stays "" when no such item has been
     * seen, and then no page is shown.
     */
    private var userWerkScriptUrl: String = ""
    /**
     * When empty, showLink is skipped and the legal text is left as it is.
     */
    private var userWerkLegalHtml: String = ""

    /**
     * Set at the start of showUserInfo and read while building the inline page.
     */
    private lateinit var userWerkUserInfo: UserWerkUserInfo

    /**
     * Besides the screen view, a fixed banner event is sent only when eventTracker is non-null.
     */
    override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.ORDER_CONFIRMATION)

        trackingUtils.eventTracker?.also { tracking ->
            val parameters = ScopedParameters()
            parameters.put("id", "TaF-Banner")
            parameters.put("nm", "TaF-Banner")
            parameters.put("cr", "Button")
            parameters.put("ps", "Bestellbestätigung unten")
            tracking.trackEvent("Bestellbestätigung", setOf(parameters))
        }
    }

    override fun onViewAttached() {
        // The view answers hideProgress by calling showUserInfo back, so the whole screen content
        // is started from here.
        view?.hideProgress()
        preferences.preferences.putBoolean("isRecentBuyer", true)

        // send inapp message
        trackingUtils.trackFirebaseEvent("inapp_message_trigger_order_confirmation")

        // The value is inverted: setEnabled gets true when notifications are disabled, so the
        // prompt card appears only then.
        val isEnabled = notificationPermissions.isNotificationsEnabled
        view?.setEnabled(isEnabled.not())
    }

    override fun showUserInfo(customer: UserWerkUserInfo) {

        this.userWerkUserInfo = customer
        // The heading with order id and email is shown before any layout or network work.
        view?.showBanner(this.userWerkUserInfo.orderId, this.userWerkUserInfo.email)

        //get UserWerk Info
        var layoutItemList = layoutItemsProvider.getBasketLayout().filter { it.type == "userwerk_promo" }

        // Only the first matching item is used. With none, both fields keep their previous values.
        if (layoutItemList.isNotEmpty()) {
            userWerkScriptUrl = layoutItemList[0].jsUrl
            userWerkLegalHtml = layoutItemList[0].legalHtml

        }

        if (userWerkScriptUrl.isNotEmpty()) {

            view?.showTitle(
                "<html><head><script src=\"$userWerkScriptUrl\" type=\"text/javascript\" encoding=\"utf-8\" async></script></head><body><div id=\"userwerk\"></div>" +
                    "<script type = \"text/javascript\" encoding = \"utf-8\">var _uw = _uw || {};" +
                    "_uw.order_id = \"${escapeJs(userWerkUserInfo.orderId)}\";" +
                    "_uw.order_total = \"${escapeJs(userWerkUserInfo.orderTotal)}\";" +
                    "_uw.first_name = \"${escapeJs(userWerkUserInfo.firstName)}\";" +
                    "_uw.last_name = \"${escapeJs(userWerkUserInfo.lastName)}\";" +
                    "_uw.postal_code = \"${escapeJs(userWerkUserInfo.postalCode)}\";" +
                    "_uw.city = \"${escapeJs(userWerkUserInfo.city)}\";" +
                    "_uw.street = \"${escapeJs(userWerkUserInfo.street)}\";" +
                    "_uw.house_number = \"${escapeJs(userWerkUserInfo.houseNumber)}\";" +
                    "_uw.email = \"${escapeJs(userWerkUserInfo.email)}\";" +
                    "_uw.birthday = \"${escapeJs(userWerkUserInfo.birthday)}\";" +
                    "_uw.combined_phone_number = \"${escapeJs(userWerkUserInfo.phone)}\";" +
                    "_uw.country = \"${escapeJs(userWerkUserInfo.country)}\";</script>" +
                    "\n                <script>\n                window.onload = () => {\n                    var uw = document.getElementById(\"userwerk\");\n                    if (uw != undefined) {\n                        let resizeObserver = new ResizeObserver(() => {\n                            let h = document.documentElement.clientHeight;\n                            window.iframeLoaded.postMessage(h.toString());\n                        });\n                        resizeObserver.observe(uw);\n                    }\n                }\n                </script>\n               </body>\n               </html>\n               </body></html>"
            )

        }

        if (userWerkLegalHtml.isNotEmpty()) {
            view?.showLink(userWerkLegalHtml)
        }

        // Adds the footnotes footer to the content.
        view?.showProgress()

        // This runs only when the base presenter's disposable container is non-null. Errors are
        // printed and then dropped by the empty handler, and firstElement completes empty when no
        // banner passes the filter. In both cases no banner is loaded.
        disposable?.apply {
            // fetch banners and show them
            // Only the order-confirmation banner is shown, with the tracking name of its layout
            // item; the first such banner is kept for the click.
            val disposable = SchedulerHelper.applySchedulers(userWerkApi.loadPromotions(true).map { BannersMapper(it as Promotions) })
                .doOnError { error -> error.printStackTrace() }
                .flattenAsObservable { it }
                .filter { PromotionOrderBannerFilter(it) }
                .map { PromotionTrackingNameApplier(this@OrderConfirmationPresenter)(it) }
                .firstElement()
                .subscribe({ OrderConfirmationBannerLoader(this@OrderConfirmationPresenter)(it) }, {})

            // add is called on the container, the apply receiver, while its argument is the local
            // subscription that shadows that name.
            add(disposable)
        }

        // reset
        val userId = preferences.userId
        // Resets acknowledgements for this order under the stored user id. The result is ignored.
        disposable?.add(
            SchedulerHelper.applySchedulers(preferences.resetProductNotificationsAcknowledgedForOrder(userId, customer.orderId))
                .subscribe { }
        )

    }

    override fun hideUserInfo() {
        // Returns until a banner has been stored in adBannerItem, so clicks before then do
        // nothing.
        if (!::adBannerItem.isInitialized) return

        // Tracks the click at position 0 with the banner's placement, tracking name and
        // trackingPosition.
        trackingUtils.trackBanner(
            0,
            adBannerItem.placement,
            adBannerItem.trackingName,
            trackingPosition
        )

        val link = adBannerItem.link
        // An empty link is still tracked but leads nowhere.
        if (link.isEmpty()) return

        // Campaigns shares a branch with ProductSet, but the as? cast gives null for Campaigns, so
        // only ProductSet opens a product set. External links go to showImage, and any unlisted
        // destination does nothing.
        when (val deepLink = UriRouter.parse2(link)) {
            is Destination.Campaigns, is Destination.ProductSet ->
                (deepLink as? Destination.ProductSet)?.let { view?.showSnackbar(it.id) }

            is Destination.ProductDetails -> {
                // Errors from this fetch are dropped by the empty handler, so nothing opens on
                // failure.
                val productId = deepLink.id
                // The product comes from the "products-available" feed, as the details screen is
                // opened with that feed; errors are ignored.
                disposable?.add(
                    SchedulerHelper.applySchedulers(productsProvider.fetchAvailableProducts(productId))
                        .subscribe({ page ->
                            OrderConfirmationProductLoader(this)(page as PaginatedResponse<*>, null)
                        }, {})
                )
            }

            is Destination.External -> view?.showImage(deepLink.url)

            is Destination.BestFriendsProgram -> view?.showEmpty()

            is Destination.MyCoupons -> view?.showRetry()

            is Destination.TellAFriend -> view?.clearBanner()

            else -> {}
        }
    }

    /**
     * Escapes a value for use inside a double-quoted string of an inline script
     */
    private fun escapeJs(value: Any?): String =
        value.toString()
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("<", "\\u003C")
}
