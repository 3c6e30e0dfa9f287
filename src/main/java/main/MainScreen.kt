package main

import app.mvp.BaseView2
import com.zenlebex.service.model.Game
import com.zenlebex.service.model.Product

/**
 * Operations the main presenter drives on the visible screen.
 */
interface MainScreen : BaseView2 {

    fun hideSplashScreen()

    fun showHome()

    fun showWebPage(it: String)

    fun showSnackbar(it: String)

    fun showCategories()

    /**
     * When fewer than two actions exist, the missing titles and URLs arrive as empty strings.
     * replaceApp carries the killed flag.
     */
    fun showKillSwitch(
        title: String,
        message: String,
        firstActionTitle: String,
        firstActionUrl: String,
        secondActionTitle: String,
        secondActionUrl: String,
        replaceApp: Boolean
    )

    fun showProduct(product: Product)

    fun showLegalPrivacyDialog()

    fun showTitle(title: String)

    fun showError()

    fun showGame(game: Game)

    fun showStartupScreen()

    fun hideLoading()

    fun showProgress(it: Boolean)

    fun showUpdateRequired()

    fun showMessage(it: String)

    fun showRetry()

    fun showNoNetwork()

    fun showOrderAgeWarning()

    fun showOrderGroups()

    fun setBestFriendsVisible(visible: Boolean)

    fun restartApp()

    fun showMaintenance()

    fun clearNavigation()

    fun updateBasketCount()

    fun setMainContentVisible(visible: Boolean)
}
