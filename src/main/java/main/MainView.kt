package main

import app.mvp.BaseView

/**
 * Contract for the main screen, bound to MainScreen through BaseView.
 */
interface MainView : BaseView<MainScreen> {

    fun onDeepLink(deepLink: String)

    fun logout()

    fun onUrlSubmitted(keyword: String, third: Boolean)

    fun onLocationChanged(location: String)

    fun trackShortcut(path: String?, host: String?)

    fun stopRefreshing()

    /**
     * callbackDelay is passed along with the refresh request; its unit is not fixed here.
     */
    fun fetchShopConfig(userInitiatedRefresh: Boolean, callbackDelay: Long)

    fun openNotificationSettings()

    fun loadUserData(forceCheck: Boolean)

    fun resetToLogin()

    /**
     * Account screen result 333: the user logged out there.
     */
    fun onReturned()

    /**
     * Account screen result 444: the account was deleted.
     */
    fun onRefreshRequested()
}
