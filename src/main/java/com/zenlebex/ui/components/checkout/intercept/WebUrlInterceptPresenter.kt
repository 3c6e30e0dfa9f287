/*
 * Presenter for a web page screen that loads a start URL and watches for a list of intercept URLs.
 * onViewReady stores the request code, callback, start URL, cancel message and intercept list,
 * then asks the view to load the page. The other methods reuse those stored values, so onViewReady
 * must run first; before it the callback is null and the URL is empty. Reaching an intercepted URL
 * reports onError, while cancelling reports onComplete with the start URL.
 */
package com.zenlebex.ui.components.checkout.intercept

import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import app.zalvinia.InterceptCallback
import app.zalvinia.InterceptPresenter
import app.zalvinia.InterceptView

class WebUrlInterceptPresenter(
    private val trackingUtils: AnalyticsTracker2,
) : BasePresenter<InterceptView>(),
    InterceptPresenter {

    private var url: String = ""
    private var interceptListener: InterceptCallback? = null
    private var requestCode: Int = 0
    private var cancelAlertMessage: String = ""
    /**
     * A null list passed to onViewReady is stored as an empty list, so later reloads never receive
     * null.
     */
    private var interceptUrls = emptyList<String>()

    override fun showCancelAlert() {
        // An empty message completes at once; otherwise completion waits for the view's alert to
        // lead to onCancelConfirmed.
        if (cancelAlertMessage.isEmpty()) {
            interceptListener?.onComplete(requestCode, url)
        } else {
            view?.showCancelAlert(cancelAlertMessage)
        }
    }

    override fun onViewReady(requestCode: Int, interceptListener: InterceptCallback?, url: String, cancelAlertMessage: String, interceptUrls: List<String>?) {
        this.interceptUrls = interceptUrls ?: emptyList()
        this.url = url
        this.interceptListener = interceptListener
        this.requestCode = requestCode
        this.cancelAlertMessage = cancelAlertMessage
        view?.loadUrl(url, this.interceptUrls)
    }

    override fun onCancelConfirmed() {
        interceptListener?.onComplete(requestCode, url)
    }

    override fun onViewCreated() {
        view?.setupToolbar()
        trackingUtils.trackScreenView(ScreenName.PAYMENT)
    }

    override fun onUrlIntercepted(url: String) {
        // Passes the intercepted URL, not the stored start URL.
        interceptListener?.onError(requestCode, url)
    }

    /**
     * Reloads the start url with the same intercept list (the error view's retry).
     */
    override fun onBackPressed() {
        view?.loadUrl(url, interceptUrls)
    }
}
