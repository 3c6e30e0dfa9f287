/*
 * Main screen contract driven by the main presenter's handlers: fragment switching, deep links,
 * dialogs, loading state and navigation targets.
 */
package main

import app.mvp.BaseView2
import com.zenlebex.service.model.Game
import com.zenlebex.service.model.Product

interface MainScreen : BaseView2 {

    fun configureMarketingCloud()

    fun handleDeepLink(goToBasket: Boolean)

    fun clearDeepLinkAndShowBenefits()

    fun showNotificationSettingsDialog()

    /**
     * OrderAgeHandler calls this on subscription when its flag is set.
     */
    fun showMainFragment()

    /**
     * ConfigurationHandler calls this before handleDeepLink(false), and MainErrorHandler2 calls it
     * as its error fallback.
     */
    fun showHomeFragment()

    fun showBenefitsDialog(productSetId: String)

    fun showLoginRegistrationDialog(productSetId: String?)

    fun openSystemIntent()

    /**
     * When fewer than two actions exist, the missing titles and URLs arrive as empty strings.
     * finishAppAfterAction carries the killed flag.
     */
    fun showConfirmationDialog(
        title: String,
        message: String,
        action1Title: String?,
        action1Url: String,
        action2Title: String?,
        action2Url: String,
        finishAppAfterAction: Boolean
    )

    /**
     * ProductLoadedHandler passes only the first item of a non-empty page.
     */
    fun openProductDetails(product: Product)

    fun showLegalPermissionsDialog()

    fun showRetryState()

    /**
     * GamesLoadedHandler passes only the first game of a non-empty list.
     */
    fun openGame(game: Game)

    /**
     * LegalHandler sets this to true on subscription.
     */
    fun setLoading(isLoading: Boolean)

    fun openVouchers()

    fun openBestFriends()

    fun openProductSet(productSetId: String)

    fun openFavorites()

    fun openInviteFriend()

    fun openOrderList()

    fun openSearch()

    fun openBasket(forceRefresh: Boolean)

    fun openWebPage(url: String)

    fun showAccountDeletedMessage()

    fun restartApp()
}
