/*
 * Relays each string that page JavaScript passes to postMessage to the listener unchanged. WebView
 * invokes it on its own background thread.
 */
package app.ui.callbacks

import android.webkit.JavascriptInterface

class WebMessageBridge(webViewHeightListener: MessageListener) {

    interface MessageListener {
        fun onMessage(message: String)
    }

    private val listener: MessageListener = webViewHeightListener

    @JavascriptInterface
    fun postMessage(message: String) {
        listener.onMessage(message)
    }
}
