/*
 * Shows the order confirmation screen and carries out the calls OrderConfirmationPresenter makes
 * through OrderConfirmationView. The customer's UserWerkUserInfo arrives as a Parceler-wrapped
 * intent extra and survives recreation through the saved state. hideProgress hands it back to the
 * presenter, which starts the presenter's showUserInfo flow. That flow fills a WebView with an
 * inline page whose script reports its height through a JavaScript interface, so the view can grow
 * to fit it. Banner clicks go to the presenter's hideUserInfo, which picks the target and calls
 * back one of the launcher methods here.
 */
package com.zenlebex.ui.components.orders.confirm

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.mvp.BaseActivity
import com.zenlebex.R
import com.zenlebex.models.FootnotesHolder
import com.zenlebex.models.UserWerkUserInfo
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.common.WebActivity
import com.zenlebex.ui.components.bestfriends.BestFriendsActivity
import com.zenlebex.ui.components.invitefriend.InviteFriendActivity
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.zenlebex.ui.components.product.details.ProductDetailsActivity.Companion.LaunchExtrasConfigurator
import com.zenlebex.ui.components.product.list.ProductSetActivity
import com.zenlebex.ui.components.product.list.ProductSetActivity.Companion.IntentExtrasSetter
import com.zenlebex.ui.components.vouchers.VouchersActivity
import orderconfirmation.OrderConfirmationView
import orderconfirmation.UserInfoView
import app.remote.BasketLayoutLoader
import app.remote.PromotionsLoader
import databinding.ActivityOrderConfirmationBinding
import app.binding.FooterBinding
import app.scroll.setVisibleIf as setVisible
import app.glide.ImageLoader
import app.di.AppComponent as ApplicationComponent
import app.setup.ConfigProvider
import app.scroll.setBoldHighlightedText
import org.parceler.Parcels
import app.basket3.NotificationPermissionChecker
import app.ui.callbacks.WebMessageBridge

class OrderConfirmationActivity : BaseActivity(), OrderConfirmationView {

    /**
     * Injected presenter
     */
    lateinit var orderConfirmationPresenter: OrderConfirmationPresenter

    /**
     * Injected shared instance of imageLoader
     */
    private lateinit var imageLoader: ImageLoader

    /**
     * TermConditions Holder
     */
    lateinit var footnotesHolder: FootnotesHolder

    /**
     * Read in onCreate before super.onCreate and written back in onSaveInstanceState. hideProgress
     * passes it to the presenter, so it must be set by then or the lateinit read throws.
     */
    private lateinit var userWerkUserInfo: UserWerkUserInfo

    companion object {

        private const val defaultHeight: Int = 0

        /**
         * One key serves both the launching intent extra and the saved-state bundle, so onCreate
         * reads the wrapped info the same way from either source.
         */
        private const val ARGS_USER_WERK_USER_INFO = "order_id"
    }

    /**
     * Opens ProductSetActivity filtered by the given id. The presenter calls this for a ProductSet
     * link on the banner.
     */
    override fun showSnackbar(id: String) {
        val criteria = ProductsFilterCriteria(id)
        val intent = Intent(this, ProductSetActivity::class.java)
        IntentExtrasSetter(criteria, false, "").invoke(intent)
        startActivity(intent, null)
    }

    override fun showTitle(userWerkHTML: String) {
        val binding = this.binding as ActivityOrderConfirmationBinding

        binding.webView.setVisible(true)
        // JavaScript is enabled because the page loads an external script and runs an inline
        // resize script.
        binding.webView.settings.javaScriptEnabled = true
        // The WebView is first pointed at a blank page, then the given HTML is loaded as data with
        // no base URL.
        binding.webView.loadUrl("about:blank")
        binding.webView.loadDataWithBaseURL(null, userWerkHTML, "text/html", "utf-8", null)
        // The name "iframeLoaded" must match window.iframeLoaded, which the presenter's inline
        // script uses to post the page height.
        binding.webView.addJavascriptInterface(WebMessageBridge(heightListener), "iframeLoaded")
    }

    /**
     * Resizes the web view to the content height reported by the page script
     */
    private val heightListener: WebMessageBridge.MessageListener = object : WebMessageBridge.MessageListener {

        // The page posts clientHeight as a string, and only a value that parses as an Int changes
        // the height. For example "640" sets layoutParams.height to 640 pixels, while "" or "64.5"
        // leaves it unchanged. The work runs through runOnUiThread because layout params must be
        // changed on the main thread.
        override fun onMessage(message: String) = runOnUiThread {
            val binding = this@OrderConfirmationActivity.binding as ActivityOrderConfirmationBinding
            val layoutParams = binding.webView.layoutParams as RelativeLayout.LayoutParams
            val height = message.toIntOrNull()
            if (height != null) {
                layoutParams.height = height
                binding.webView.layoutParams = layoutParams
            }
        }
    }

    override fun showProgress() {
        val binding = this.binding as ActivityOrderConfirmationBinding
        // The footer is inflated attached to llContent, so each call appends one more footer. Its
        // text is built by footnotesHolder from the promote_extend_legal string.
        val footer = FooterBinding.inflate(LayoutInflater.from(binding.llContent.context), binding.llContent, true)
        val termsAndConditions = getString(R.string.promote_extend_legal)
        val termsAndCond = footnotesHolder.getAllFootNotesText(termsAndConditions)

        footer.footnotesText.text = termsAndCond
    }

    override fun showImage(url: String) {

        WebActivity.Launcher.launch(this, url)
    }

    override fun showEmpty() {
        val intent = Intent(this, BestFriendsActivity::class.java)
        // A negative request code means no result comes back, so this starts BestFriendsActivity
        // like a plain launch. showRetry and clearBanner do the same for their screens.
        startActivityForResult(intent, -1, null)
    }

    override fun showLink(userWerkLegalHTML: String) {
        val binding = this.binding as ActivityOrderConfirmationBinding
        binding.txtLegalText.text = userWerkLegalHTML
    }

    override fun showProduct(product: Product) {
        Intent(this, ProductDetailsActivity::class.java).apply {
            // The details screen is told the product comes from the "products-available" feed, the
            // same feed the presenter fetches it from.
            LaunchExtrasConfigurator(product, "products-available", "").invoke(this)
            startActivity(this, null)
        }
    }

    override fun createBinding(): ActivityOrderConfirmationBinding =
        ActivityOrderConfirmationBinding.inflate(layoutInflater)

    /**
     * Returns the instance built in injectDependencies, so that method has to run first or the
     * lateinit read throws.
     */
    override fun createPresenter(): OrderConfirmationPresenter = orderConfirmationPresenter

    override fun injectDependencies() {

        (appComponent() as ApplicationComponent).run {

            // Inside run the component is the receiver, so footnotesHolder and imageLoader here
            // resolve to the component's providers, not to the activity's fields.
            orderConfirmationPresenter = OrderConfirmationPresenter(
                trackingUtils = trackerSource.get(),
                preferences = createStorage(),
                userWerkApi = PromotionsLoader(cartRepository.get()),
                layoutItemsProvider = BasketLayoutLoader(ConfigProvider.provideRemoteConfig(component), gson.get()),
                deepLinkHandler = uriRouter.get(),
                productsProvider = createUserPrefs(),
                notificationPermissions = NotificationPermissionChecker(application.get()),
                pushHelper = footnotesHolder.get(),
            )

            // The this@ qualifier is needed to reach the activity fields, because the bare names
            // belong to the component.
            this@OrderConfirmationActivity.imageLoader = imageLoader.get()
            this@OrderConfirmationActivity.footnotesHolder = footnotesHolder.get()

        }
    }

    override fun hasBackNavigation() = true

    override fun initToolbar() {
        val binding = this.binding as ActivityOrderConfirmationBinding
        this.toolbar = binding.toolbarLayout.toolbar
    }

    override fun hideProgress() {
        val binding = this.binding as ActivityOrderConfirmationBinding
        setTitle("")

        toolbar?.setNavigationIcon(R.drawable.ic_close)

        // Banner clicks go to the presenter, cast to UserInfoView, which
        // OrderConfirmationPresenter implements. After this wiring, the stored user info is passed
        // to showUserInfo, which fills the rest of the screen.
        binding.adBanner.setOnClickListener {
            (presenter as UserInfoView?)?.hideUserInfo()
        }

        (presenter as UserInfoView?)?.showUserInfo(userWerkUserInfo)

    }

    override fun setEnabled(isEnabled: Boolean) {
        val binding = this.binding as ActivityOrderConfirmationBinding
        // The card is visible only when isEnabled is true, and the presenter passes true when
        // notifications are off. Its button opens the system notification settings for this app's
        // package.
        binding.cvRequestPushNotifications.setVisible(isEnabled)

        binding.btnOpenNotificationSettings.setOnClickListener {
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // After recreation the saved bundle takes priority over the original intent. The info is
        // unwrapped before super.onCreate, so the lateinit field is already set for anything
        // reached during base creation.
        val parcel: Parcelable? = if (savedInstanceState != null) {
            savedInstanceState.getParcelable(ARGS_USER_WERK_USER_INFO)
        } else {
            intent.getParcelableExtra(ARGS_USER_WERK_USER_INFO)
        }
        userWerkUserInfo = Parcels.unwrap<UserWerkUserInfo>(parcel)
        super.onCreate(savedInstanceState)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key onCreate reads, wrapped again with Parcels.
        outState.putParcelable(ARGS_USER_WERK_USER_INFO, Parcels.wrap(userWerkUserInfo))
    }

    override fun showRetry() {
        val intent = Intent(this, VouchersActivity::class.java)
        startActivityForResult(intent, -1, null)
    }

    override fun clearBanner() {
        val intent = Intent(this, InviteFriendActivity::class.java)
        startActivityForResult(intent, -1, null)
    }

    override fun showBanner(orderId: String, email: String) {
        val binding = this.binding as ActivityOrderConfirmationBinding
        // The order number and the e-mail address are set in bold.
        binding.promoteExtendTitle.setBoldHighlightedText(
            getString(
                R.string.order_gets_confirmed,
                orderId,
                email
            )
        )
    }

    override fun showBannerUrl(resolvedUrl: String) {
        val binding = this.binding as ActivityOrderConfirmationBinding

        // The image at resolvedUrl is loaded into adBanner through the shared loader.
        imageLoader
            .fromContext(this)
            .load(resolvedUrl, false)
            .requestBuilder
            .into(binding.adBanner)

        binding.adBanner.setVisible(true)
        // The banner is always shown, but it takes clicks only when the URL is non-empty.
        binding.adBanner.isClickable = resolvedUrl.isNotEmpty()
    }
}
