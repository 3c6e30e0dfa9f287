/*
 * A WebView client built on BaseWebViewClient's progress bar handling. It reports offline errors
 * to a callback and hands some URLs to that callback instead of loading them; all other URLs load
 * in the WebView normally.
 */
package app.basket3

import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import app.scroll.isApiLevelAtLeast

class ProgressWebViewClient(
    progressBar: ProgressBar,
    private val allowedUrlPrefixes: List<String?>,
    private val callback: WebViewCallback
) : BaseWebViewClient(progressBar) {

    interface WebViewCallback {
        fun onNoInternet()
        fun onExternalUrl(url: String)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // Without a connection, clear the page and let the callback show the offline state
        if (isApiLevelAtLeast(Build.VERSION_CODES.M) && error.description == "net::ERR_INTERNET_DISCONNECTED") {
            view.stopLoading()
            view.loadUrl("about:blank")

            callback.onNoInternet()
        }
        // The base handler still runs for every error, offline or not.
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        // Anything not starting with "http", such as a mailto: or tel: link, goes to the callback;
        // "https" also passes this prefix check.
        if (!url.startsWith("http")) {
            callback.onExternalUrl(url)
            return true
        }

        val allowed = allowedUrlPrefixes.any {
            it != null && url.startsWith(it)
        }

        if (allowed) {
            callback.onExternalUrl(url)
            return true
        }

        // Returning false lets the WebView load the URL itself.
        return false
    }
}
