package app.zalvinia

import android.webkit.WebView
import android.widget.ProgressBar
import app.basket3.ProgressWebViewClient

/**
 * Loads the payment page once the web view is attached. URLs that start with one of the intercept
 * URLs, and non-http schemes, go to the callback instead of loading.
 */
class LoadUrlRunnable(
    private val webView: WebView,
    private val webViewCallback: ProgressWebViewClient.WebViewCallback,
    private val interceptUrls: List<String>,
    private val url: String
) : Runnable {

    override fun run() {
        webView.settings.javaScriptEnabled = true
        // The intercept screen has no progress bar of its own.
        webView.webViewClient = ProgressWebViewClient(ProgressBar(webView.context), interceptUrls, webViewCallback)
        webView.loadUrl(url)
    }
}
