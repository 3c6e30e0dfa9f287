/*
 * A WebViewClient that logs load, HTTP and SSL errors and shows or hides a progress bar around
 * each page load. Failing URLs are logged with their query string removed. When a page finishes, a
 * script reports the number of body child nodes to a page-side jsHandler object, so that object
 * must already be exposed to the WebView. Most callbacks are final, so subclasses can override
 * only the request-based onReceivedError and onReceivedSslError.
 */
package app.basket3

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.scroll.setVisibleIf

open class BaseWebViewClient constructor(val progressBar: ProgressBar) : WebViewClient() {
    val tag = "BaseWebViewClient"

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Clearing the query keeps URL parameters out of the log while still showing host and
        // path.
        Log.w(tag, "Received error loading url ${request.url.buildUpon().clearQuery()}; Error: ${error.description}")
    }

    final override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        Log.w(tag, "Received error loading url ${request.url.buildUpon().clearQuery()}; Reason: ${errorResponse.reasonPhrase}")
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The default WebViewClient cancels the load on an SSL error, so the page does not load;
        // this override only adds a log line afterwards.
        super.onReceivedSslError(view, handler, error)
        Log.w(tag, "Received ssl error: $error")
    }

    final override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Paired with the false call in onPageFinished, so the bar follows each load from start to
        // finish.
        progressBar.setVisibleIf(true)
    }

    final override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        progressBar.setVisibleIf(false)
        // Reports the number of top-level body nodes to the page's JS handler
        view.loadUrl("javascript: var count = document.body.childNodes; jsHandler.childCount(count.length);")
    }

    /**
     * This is the older string-based overload, so the URL is parsed first to strip its query in
     * the same way.
     */
    final override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        Log.w(tag, "Received error loading url ${Uri.parse(failingUrl).buildUpon().clearQuery()}; Error: $description")
    }
}
