/*
 * Shows a URL in a WebView, optionally inside an embedded document viewer, and can pass messages
 * from a web game to the backend. onCreate reads its settings, builds the view bindings by hand,
 * and wires a ProgressWebViewClient and a JavaScript interface named jsHandler before calling
 * loadContent. Pages call postMessage and childCount through that interface. onExternalUrl decides
 * whether a navigated URL stays in the WebView, closes the screen, or is handed to MainActivity.
 * Launcher and WebIntentExtras fill the Intent extras that onCreate reads back, and
 * onSaveInstanceState writes most of them again.
 */
package com.zenlebex.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.app.SchedulerHelper
import androidx.viewbinding.ViewBindings
import api.mapping.ResponseBodyDecoderA as ResponseBodyDecoder
import app.binding.ItemSummaryBinding
import app.binding.LinearHolderBinding
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.main.MainActivity
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.game.webview.GameErrorHandler
import app.game.webview.GameResultHandler
import app.game.webview.GameSession
import app.listeners.FunctionConsumer
import app.mvp.BaseToolbarActivity
import app.basket3.ProgressWebViewClient
import java.net.URISyntaxException
import java.util.HashMap

class WebActivity : BaseToolbarActivity(), ProgressWebViewClient.WebViewCallback {

    private lateinit var binding: LinearHolderBinding

    /**
     * Set in onCreate and replaced by onExternalUrl for http links; loadContent always loads the
     * current value.
     */
    private var url: String = ""
    private var title: String = ""
    private var gameId: String = ""
    private var redirectUrlPrefix: String = ""
    private var openDocument = false
    private var trackingLabel: String = ""

    /**
     * Non-null only when a non-blank game id was given; postMessage does nothing without it.
     */
    private var gameHandler: GameSession? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getStringArgument(savedInstanceState, KEY_TITLE)
        url = getStringArgument(savedInstanceState, KEY_URL)
        redirectUrlPrefix = getStringArgument(savedInstanceState, KEY_REDIRECT_URL_PREFIX)
        gameId = getStringArgument(savedInstanceState, KEY_GAME_ID)
        // Saved state wins whenever it exists, even when it holds false; the Intent extra is read
        // only when there is no saved state.
        openDocument = savedInstanceState?.getBoolean(KEY_OPEN_DOCUMENT, false)
            ?: intent.getBooleanExtra(KEY_OPEN_DOCUMENT, false)
        trackingLabel = getStringArgument(savedInstanceState, KEY_TRACKING_LABEL)
        // With no url argument, the Intent's data is parsed as an intent URI and the Intent is
        // replaced by the parsed one, whose data becomes url. A malformed URI is reported to
        // Crashlytics and url stays empty.
        if (TextUtils.isEmpty(url) && intent.data != null) {
            try {
                intent = Intent.parseUri(intent.data.toString(), Intent.URI_INTENT_SCHEME)
                url = intent.data?.toString() ?: ""

            } catch (ex: URISyntaxException) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }

        }

        setTitle(title)

        // Each required child is looked up explicitly, and a missing one throws
        // NullPointerException naming its resource. A layout without webviewLayout, progressBar or
        // webView therefore fails at once.
        val view = layoutInflater.inflate(R.layout.activity_webview, null, false)
        val content = ViewBindings.findChildViewById<View>(view, R.id.webviewLayout).let {
            if (it == null) {
                throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(R.id.webviewLayout)
                    }"
                )
            }
            it
        }.let { layout ->
            ItemSummaryBinding(
                layout as FrameLayout,
                ViewBindings.findChildViewById<ProgressBar>(layout, R.id.progressBar).let {
                    if (it == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ${
                                layout.resources.getResourceName(R.id.progressBar)
                            }"
                        )
                    }
                    it
                },
                ViewBindings.findChildViewById<WebView>(layout, R.id.webView).let {
                    if (it == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ${
                                layout.resources.getResourceName(R.id.webView)
                            }"
                        )
                    }
                    it
                }
            )
        }
        binding = LinearHolderBinding(view as LinearLayout, content)

        setContentView(view)

        // A blank game id leaves gameHandler null, which turns postMessage into a no-op.
        if (!gameId.isBlank()) {
            gameHandler = GameSession(gameId, this, binding.webviewLayout.webView)
        }

        binding.webviewLayout.run {
            // The client gets a one-element list holding the redirect prefix, which is empty when
            // launched through Launcher, and this activity as its WebViewCallback.
            webView.webViewClient =
                ProgressWebViewClient(progressBar, listOf(redirectUrlPrefix), this@WebActivity)
            webView.webChromeClient = WebChromeClient()
            // Exposes the JavascriptInterface methods below to page scripts as jsHandler; enabling
            // JavaScript is what lets those scripts call them.
            webView.addJavascriptInterface(this@WebActivity, "jsHandler")
            webView.settings.javaScriptEnabled = true

            webView.settings.userAgentString =
                "Mozilla/5.0 (Linux; Android 10.0; Galaxy Nexus Build/JRO03C) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.65 Mobile Safari/537.36"

            // Runs only after the client, interface and settings are in place, so the first page
            // already sees jsHandler.
            loadContent()
        }
    }

    /**
     * Page calls arrive on a WebView background thread. With a game session, the message is posted
     * under the session's own gameId and run through SchedulerHelper.applySchedulers. Results go
     * to GameResultHandler and errors to GameErrorHandler, and the subscription is added to
     * session.bridge so it is kept with the session.
     */
    @JavascriptInterface
    fun postMessage(message: String?) {
        val session = gameHandler
        if (session != null) {
            val gameMessage = message!!
            if (session.gameId.isNotEmpty()) {
                val params = HashMap<String, String>()
                params["gameId"] = session.gameId
                params["message"] = gameMessage
                val request = SchedulerHelper.applySchedulers(
                    B4FApp.getInstance().serviceContainer.cartRepository.get().sessionStore.userStub
                        .postGame(params["gameId"]!!, params["message"]!!)
                        .compose(ResponseBodyDecoder)
                )
                val observer = request.subscribe(
                    FunctionConsumer(9, GameResultHandler(session)),
                    FunctionConsumer(14, GameErrorHandler(session))
                )
                session.bridge.add(observer)
            }
        }
    }

    /**
     * Called from the page through jsHandler.
     */
    @JavascriptInterface
    fun childCount(length: Int) {
        // When the page reports zero children in document mode, the content is loaded again.
        // runOnUiThread is needed because this call arrives off the main thread, and the WebView
        // must be touched on the UI thread.
        if (length == 0 && openDocument) {
            runOnUiThread { loadContent() }
        }
    }

    override fun onNoInternet() {
    }

    /**
     * Handles three cases. An empty url closes the activity. A url starting with http, which also
     * matches https, replaces url and loads in place. Anything else is parsed as an Intent URI,
     * forced to MainActivity with CLEAR_TOP and NEW_TASK, started, and then this screen finishes.
     * An unparsable URI is only reported, and the page stays open.
     */
    override fun onExternalUrl(url: String) {
        if (url.isEmpty()) {
            finish()
        } else if (url.startsWith("http")) {
            this.url = url
            loadContent()
        } else {
            try {
                Intent.parseUri(url, 0)
                    .apply {
                        setClass(this@WebActivity, MainActivity::class.java)
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    .let {
                        startActivity(it)
                        finish()
                    }

            } catch (ex: URISyntaxException) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    /**
     * url holds the current page, so a recreated screen reloads the last page loaded in place
     * rather than the launch URL.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_URL, url)
        outState.putString(KEY_REDIRECT_URL_PREFIX, redirectUrlPrefix)
        outState.putString(KEY_GAME_ID, gameId)
        outState.putBoolean(KEY_OPEN_DOCUMENT, openDocument)
    }

    override fun onResume() {
        super.onResume()
        val b4FApp = B4FApp.getTracker()
        // Logs screen_view on every resume, including returns from the background, but only when a
        // tracking label was given. The ?. chain skips logging when firebaseTracker or its
        // firebaseAnalytics is null.
        if (trackingLabel.isNotBlank()) {
            b4FApp.firebaseTracker?.firebaseAnalytics?.logEvent("screen_view", ParametersBuilder().apply {
                param("screen_name", trackingLabel)
            }.bundle)
        }
    }

    private fun loadContent() {

        binding.webviewLayout.run {
            // In document mode, zoom and DOM storage are turned on and url is passed as the
            // viewer's url parameter; otherwise url is loaded directly. Focus is then requested so
            // the page can take key input.
            if (openDocument) {
                webView.settings.setSupportZoom(true)
                webView.settings.domStorageEnabled = true
                webView.loadUrl("https://docs.google.com/gview?embedded=true&url=$url")
            } else {
                webView.loadUrl(url)
            }
            webView.requestFocus()
        }
    }

    object Launcher {

        /**
         * Builds the Intent through WebIntentExtras and starts it from the given context with no
         * options Bundle. The redirect prefix is always empty on this path.
         */
        fun launch(
            context: Context,
            url: String,
            title: String = "",
            trackingLabel: String = "",
            gameId: String = "",
            openDocument: Boolean = false
        ) {
            Intent(context, WebActivity::class.java)
                .apply {
                    WebIntentExtras(title, url, "", gameId, trackingLabel, openDocument)(this)
                }
                .let { context.startActivity(it, null) }
        }

    }

    companion object {

        /**
         * These keys are shared by the Intent extras written in WebIntentExtras and by the saved
         * instance state, so renaming one changes both.
         */
        const val KEY_TITLE = "title"
        const val KEY_URL = "url"

        /**
         * Redirect url prefix handed to the web view client.
         */
        const val KEY_REDIRECT_URL_PREFIX = "redirectUrlPrefix"

        /**
         * Optional game id; when set, messages from the page are posted for this game.
         */
        const val KEY_GAME_ID = "gameId"

        /**
         * Whether the url is shown through the Google Docs viewer.
         */
        const val KEY_OPEN_DOCUMENT = "openDocument"

        /**
         * If set, a screen_view event with this label is logged on resume.
         */
        const val KEY_TRACKING_LABEL = "trackingLabel"
    }


}
