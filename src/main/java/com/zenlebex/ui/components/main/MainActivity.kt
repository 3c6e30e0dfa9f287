/*
 * Hosts the app's main screen as a thin view layer: the presenter decides what to show, and this
 * activity turns each decision into a fragment, dialog or activity launch. injectDependencies must
 * run first, because it builds mainPresenter and deepLinkHandler, which getPresenter and the
 * screen callbacks then use. On start, configureMarketingCloud reads whether the splash should
 * show and passes that to the presenter. Legal acceptance then swaps the splash for the home
 * fragment and replays any deep link from the launch intent. A shared finishOnResume flag lets a
 * browser hand-off close this activity once the user comes back.
 */
package com.zenlebex.ui.components.main

import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.mvp.BaseActivity
import app.campaign.benefits.BenefitsDialogFragment
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.service.model.Game
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.common.WebActivity
import com.zenlebex.ui.common.views.StatusView
import com.zenlebex.ui.components.basket.BasketActivity
import com.zenlebex.ui.components.bestfriends.BestFriendsActivity
import com.zenlebex.ui.components.favorites.FavoritesActivity
import com.zenlebex.ui.components.invitefriend.InviteFriendActivity
import com.zenlebex.ui.components.orders.list.OrderListActivity
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.zenlebex.ui.components.product.list.ProductSetActivity
import com.zenlebex.ui.components.search.SearchActivity
import com.zenlebex.ui.components.vouchers.VouchersActivity
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import app.binding.FrameLayoutBinding
import app.binding.StatusBinding
import app.auth.AuthManager
import app.basket3.NotificationPermissionChecker
import app.basket3.UriRouter
import app.di.AppComponent
import app.push.PushHelper
import app.remote.GamesLoader
import app.remote.RemoteConfigHolder
import app.rx.functions.BasketManager
import app.scroll.addFragment
import app.scroll.createAppSettingsIntent
import app.scroll.putString
import app.scroll.showDialogWithDefaults
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import home.HomeFragment
import app.legal2.LegalPermissionsDialogFragment
import app.ui.callbacks.LoadingDialog
import app.login2.GenericLogRegDialog
import app.login2.LoginDialog
import main.InitializationHandler
import main.MainScreen
import main.MainView
import navigation.LaunchDefaults
import app.sheets.BottomSheetMessageDialog
import app.splash.SplashFinishListener
import app.splash.SplashFragment

class MainActivity :
    BaseActivity(),
    MainScreen,
    UriRouter.RouteCallback,
    LoginDialog.LoginResultListener,
    LegalPermissionsDialogFragment.OnPermissionsAcceptedListener,
    SplashFinishListener {

    /**
     * Casts the base binding, which relies on createViewBinding always returning a
     * FrameLayoutBinding.
     */
    override val binding get() = super.binding as FrameLayoutBinding
    /**
     * Calls made through view use a safe call, so they are skipped when no presenter is set.
     */
    private val view get() = presenter as MainView?
    lateinit var mainPresenter: MainPresenter
    lateinit var deepLinkHandler: UriRouter
    /**
     * Set by openExternalBrowser and read in onResume, so the activity finishes only after the
     * user returns from the browser.
     */
    private var finishOnResume = false
    private var progressDialog: LoadingDialog? = null

    override fun getPresenter(): MainPresenter {
        return mainPresenter
    }

    override fun injectDependencies() {
        val component = component as AppComponent
        // Builds the presenter by hand from the component's providers, so the component must
        // already be an AppComponent.
        mainPresenter =
            MainPresenter(
                component.shopConfigLoader.get(),
                GamesLoader(component.cartRepository.get()),
                PushHelper(),
                NotificationPermissionChecker(application),
                RemoteConfigHolder(FirebaseRemoteConfig.getInstance(), component.gson.get()),
                component.cartRepository.get(),
                component.createStorage(),
                component.uriRouter.get(),
                component.createUserPrefs(),
                component.trackerSource.get(),
                component.basketManager.get(),
                component.favoritesSession.get(),
                component.analyticsTracker.get(),
            )
        deepLinkHandler = component.uriRouter.get()
    }

    override fun configureMarketingCloud() {
        // Defaults to true when there are no extras or the key is absent; only restartApp passes
        // false.
        var showSplash = true
        if (intent.extras != null) {
            showSplash = intent
                .extras!!
                .getBoolean(EXTRA_SHOW_SPLASH, true)
        }
        // User data starts loading before the Marketing Cloud SDK is configured, so the load does
        // not wait on that setup.
        view?.loadUserData(showSplash)
        val application = applicationContext as B4FApp
        SFMCSdk.Companion.configure(
            application,
            SFMCSdkModuleConfig.Builder()
                .apply { setPushModuleConfig(application.marketingCloudConfig) }.build(),
            InitializationHandler,
        )
    }

    override fun onResume() {
        super.onResume()
        if (finishOnResume) {
            finish()
        }
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Holds the ID named in the error below. If the container is found but stateLayout is not,
        // it has already switched to stateLayout, so the message names the view that is actually
        // missing.
        var missingId = R.id.container
        if (ViewBindings.findChildViewById<View>(view, R.id.container) as FrameLayout? != null) {
            missingId = R.id.stateLayout
            val stateLayout = ViewBindings.findChildViewById<View>(view, R.id.stateLayout)
            if (stateLayout != null) {
                // The same StatusView fills both slots of StatusBinding.
                val statusView = stateLayout as StatusView
                return FrameLayoutBinding(
                    view as FrameLayout,
                    StatusBinding(statusView, statusView)
                )
            }
        }

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun handleDeepLink(goToBasket: Boolean) {
        if (intent == null) {
            return
        }

        // Sources are checked in order: the intent's data URI, then a "deeplink" custom key in a
        // Marketing Cloud push message, then a plain "deeplink" string extra. The first one found
        // wins.
        var parsedDeeplink: Uri? = null
        if (intent.getData() != null) {
            parsedDeeplink = intent.getData()
        } else {
            // Any exception while reading the push message or extras is swallowed, which leaves
            // parsedDeeplink null and ends the method early.
            try {
                val message = NotificationManager.extractMessage(intent)
                val customKeys =
                    if (message != null) message.customKeys() else null
                val deeplinkUrl =
                    if (customKeys != null) customKeys.get("deeplink") else null
                if (deeplinkUrl != null) {
                    parsedDeeplink = Uri.parse(deeplinkUrl)
                } else if (intent.hasExtra("deeplink")) {
                    val b4fDeeplinkUrl: String =
                        if (intent.getExtras() != null) intent.getExtras()!!
                            .getString("deeplink", "") else ""
                    // An empty "deeplink" extra is treated as no link.
                    if (b4fDeeplinkUrl.length > 0) {
                        parsedDeeplink = Uri.parse(b4fDeeplinkUrl)
                    }
                }
            } catch (skip: Exception) {
            }
        }
        // Without a link, shortcut tracking below is skipped as well, even if shortcut extras are
        // present.
        if (parsedDeeplink == null) {
            return
        }
        view?.onUrlSubmitted(parsedDeeplink.toString(), goToBasket)

        if (intent.hasExtra("app_shortcut_category")) {
            val shortcutCategory = intent.getStringExtra("app_shortcut_category")
            val shortcutAction = intent.getStringExtra("app_shortcut_action")
            view?.trackShortcut(shortcutCategory, shortcutAction)
        }
    }

    override fun clearDeepLinkAndShowBenefits() {
        // Clears the router's pending destination before the benefits dialog opens.
        deepLinkHandler.destination = null
        BenefitsDialogFragment.newInstance().show(supportFragmentManager, "BenefitsDialog")
    }

    override fun showNotificationSettingsDialog() {
        showDialogWithDefaults(
            this,
            messageRes = R.string.review_notification_settings,
            negativeButtonRes = R.string.cancel,
            positiveButtonRes = R.string.go_to_settings,
            positiveButtonAction = {
                view?.openNotificationSettings()
            },
        )
    }

    override fun showLegalPermissionsDialog() {
        LegalPermissionsDialogFragment().show(supportFragmentManager, "LegalPermissionsDialog")
    }

    /**
     * Order matters here: the home fragment is added first, the splash entry is then popped, and
     * finally the launch intent's deep link is replayed with goToBasket set to true.
     */
    override fun onPermissionsAccepted() {
        showHomeFragment()
        onSplashFinished()
        handleDeepLink(true)
    }

    override fun onSplashFinished() {
        val fragmentManager = supportFragmentManager
        // Popping the back stack after state is saved would raise a state-loss error, so the call
        // does nothing in that case.
        if (fragmentManager.isStateSaved) {
            return
        }
        // Pops only the top entry, which is expected to be the splash, and only when there is one.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        }
    }


    /**
     * Forwards URLs routed by UriRouter to the presenter.
     */
    override fun accept(url: String) {
        view?.onDeepLink(url)
    }

    override fun openVouchers() {
        val intent = Intent(this, VouchersActivity::class.java)
        LaunchDefaults.defaultInit.invoke(intent)
        // A negative request code makes this behave like startActivity, so no result comes back;
        // the same holds for the other launches that use -1.
        startActivityForResult(intent, -1, null)
    }

    override fun openProductDetails(product: Product) {
        val intent = Intent(this, ProductDetailsActivity::class.java)
        // Product details opened from here always carry the fixed reference ID "outlet-outlet".
        ProductDetailsActivity.Companion.LaunchExtrasConfigurator(
            product = product,
            refId = "outlet-outlet",
            refName = "",
        ).invoke(intent)
        startActivity(intent, null)
    }

    override fun showMainFragment() =
            addFragment(this, SplashFragment(), R.id.container, "")

    override fun showHomeFragment() {
        val extras = intent.extras
        val fragment: Fragment = HomeFragment()
        // Passes the whole launch intent's extras to HomeFragment as its arguments.
        fragment.arguments = extras
        addFragment(this, fragment, R.id.container, "")
    }


    override fun showBenefitsDialog(productSetId: String) =
        BenefitsDialogFragment.newInstance("Campaign benefits screen", productSetId)
            .show(supportFragmentManager, "BenefitsDialog")

    /**
     * The optional product set ID becomes the dialog message, and null becomes an empty string.
     */
    override fun showLoginRegistrationDialog(productSetId: String?) =
        GenericLogRegDialog.create(
            title = "",
            message = productSetId ?: "",
            iconResId = R.drawable.ic_b4f_hexagon_black,
        ).show(
            supportFragmentManager,
            "LoginRegistrationDialog",
        )


    override fun openSystemIntent() = startActivity(createAppSettingsIntent(this))

    override fun showConfirmationDialog(
        title: String,
        message: String,
        action1Title: String?,
        action1Url: String,
        action2Title: String?,
        action2Url: String,
        finishAppAfterAction: Boolean,
    ) {
        // Neutral and negative buttons each open their own URL in a browser. The positive OK
        // button only finishes this activity, and only when finishAppAfterAction is true. Null
        // action titles are passed as empty strings.
        showDialogWithDefaults(this,
            title = title,
            message = message,

            neutralButton = action1Title ?: "",
            neutralButtonAction =  {
                openExternalBrowser(action1Url, finishAppAfterAction)
            },
            negativeButton = action2Title ?: "",
            negativeButtonAction = {
                openExternalBrowser(action2Url, finishAppAfterAction)
            },
            positiveButtonRes = R.string.ok,
            positiveButtonAction = {
                if (finishAppAfterAction) {
                    finish()
                }
            })
    }

    fun openExternalBrowser(
        url: String,
        finishAppAfterAction: Boolean,
    ) {
        // Builds a selector intent that targets the default browser app and carries the URL as
        // data, so the link opens in a browser rather than in any app that claims it.
        val selectorIntent =
            Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
        selectorIntent.setData(Uri.parse(url))
        startActivity(selectorIntent)
        // Finishing right away is avoided. Instead the flag defers finish() to onResume, so the
        // activity closes when the user comes back from the browser.
        if (finishAppAfterAction) {
            finishOnResume = true
        }
    }

    override fun openBestFriends() {
        val intent = Intent(this, BestFriendsActivity::class.java)
        LaunchDefaults.defaultInit.invoke(intent)
        startActivityForResult(intent, -1, null)
    }

    override fun openProductSet(productSetId: String) {
        val criteria = ProductsFilterCriteria(productSetId = productSetId)
        // Product sets opened from here always get an empty access point and false for the second
        // setter argument.
        val accessPoint = ""
        val intent = Intent(this, ProductSetActivity::class.java)
        ProductSetActivity.Companion.IntentExtrasSetter(criteria, false, accessPoint).invoke(intent)
        startActivity(intent, null)
    }

    override fun openFavorites() {
        val intent = Intent(this, FavoritesActivity::class.java)
        LaunchDefaults.defaultInit.invoke(intent)
        startActivityForResult(intent, -1, null)
    }

    override fun openInviteFriend() {
        val intent = Intent(this, InviteFriendActivity::class.java)
        LaunchDefaults.defaultInit.invoke(intent)
        startActivityForResult(intent, -1, null)
    }

    override fun openOrderList() {
        val intent = Intent(this, OrderListActivity::class.java)
        LaunchDefaults.defaultInit.invoke(intent)
        startActivityForResult(intent, -1, null)
    }

    override fun openSearch() {
        val intent = Intent(this, SearchActivity::class.java)
        LaunchDefaults.defaultInit.invoke(intent)
        startActivityForResult(intent, -1, null)
    }

    override fun openBasket(forceRefresh: Boolean) = BasketActivity.start(this, forceRefresh)

    override fun openWebPage(url: String) = WebActivity.Launcher.launch(this, url)

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Each call with true creates a new LoadingDialog. A later false call dismisses the
            // one currently held and drops the reference.
            progressDialog = LoadingDialog(this, R.string.log_in)
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }


    override fun showRetryState() {
        val statusView = binding.innerBinding.statusView
        // Tapping the error action switches the status view to its retry display, then asks the
        // presenter to fetch the shop config again.
        statusView.showError {
            with(binding.innerBinding.statusView) {
                showRetry()
            }

            mainPresenter.fetchShopConfig(false, 0L)
        }
    }

    /**
     * A location change from the login dialog is handed straight to the presenter.
     */
    override fun onLoginResult(location: String) {
        mainPresenter.onLocationChanged(location)
    }

    override fun openGame(game: Game) {
        // Games open in the in-app web view, tagged "game4friends" and carrying the game's ID.
        WebActivity.Launcher.launch(this, game.url, "game4friends", "", game.id)
    }

    override fun showAccountDeletedMessage() {
        val title =
            resources.getString(R.string.bottom_sheet_message_account_deleted_title)
        val text = resources.getString(R.string.bottom_sheet_message_account_deleted_body)

        BottomSheetMessageDialog().apply {
            titleText = title
            bodyText = text

        }.show(supportFragmentManager, "AccountDeletedMessageDialog")
    }

    override fun restartApp() {
        val intent = Intent(this, MainActivity::class.java)
        RestartWithoutSplashIntent.invoke(intent)
        // RESULT_OK is -1, so this also behaves like startActivity and returns no result.
        startActivityForResult(intent, RESULT_OK, null)
    }

    /**
     * Prepares a restart intent: the flags clear the current task and start MainActivity as the
     * root of a new one, and the extra turns the splash off for that launch.
     */
    private object RestartWithoutSplashIntent : (Intent) -> Unit {
        override fun invoke(it: Intent) {
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            it.putExtra(EXTRA_SHOW_SPLASH, false)
        }
    }

    object LogoutHelper {
        /**
         * Does nothing when there is no application instance. Otherwise it signs the user out,
         * resets the basket and the stored user fields, and relaunches the app.
         */
        fun logout() {
            val app = B4FApp.instance ?: return
            val container = app.serviceContainer
            val checkout = container.cartRepository.get()
            val localStore = container.createStorage()
            val cache = checkout.cache
            // The provider's storage is cleared before the provider is replaced with the
            // unauthenticated one, so the old login stops being restored.
            cache.authProvider.clear(cache.preferences)
            cache.authProvider = AuthManager.unauthenticatedProvider
            // Empties the shared basket state so the next session starts with a fresh basket.
            BasketManager.getInstance().reset()

            // reset SharedPreferences
            val preferences = localStore.preferences
            preferences.putString("subscriberKey", "")
            preferences.putString("customerState", "")
            preferences.putString("membershipType", "")
            preferences.putString("bestFriendsLevel", "LEVEL_" + "")

            // restart App
            val intent = Intent(app, MainActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application
            // context. No EXTRA_SHOW_SPLASH is set, so the relaunched screen shows the splash
            // again.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            app.startActivity(intent)
        }
    }

    companion object {
        /**
         * Boolean extra read in configureMarketingCloud; a missing value means the splash is
         * shown.
         */
        const val EXTRA_SHOW_SPLASH = "extra_show_splash_screen"

        /**
         * Lets other code trigger a logout without holding a MainActivity instance.
         */
        fun logout() = LogoutHelper.logout()
    }
}
