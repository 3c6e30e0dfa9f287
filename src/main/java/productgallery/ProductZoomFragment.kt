/*
 * Shows one product image full-screen in a zoomable WebView by loading a generated HTML page that
 * embeds the image URL. onCreate restores imageUrl and fetches the tracker, and onCreateView
 * inflates the WebView and wraps it in a binding. onActivityCreated configures zoom and caching
 * and loads the page. onDestroyView clears the cache and drops the binding. Each scale change is
 * reported to the tracker as a user interaction.
 */
package productgallery

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.binding.WebViewsBinding
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
class ProductZoomFragment : Fragment() {

    private var _binding: WebViewsBinding? = null
    /**
     * _binding is non-null only from onCreateView until onDestroyView, and binding throws
     * NullPointerException outside that window.
     */
    private val binding get() = _binding!!

    lateinit var trackingUtils: TrackingUtils
    /**
     * Must be set before the view is created, because it is read only when the page is built. It
     * is kept in the saved state for a page that the system restores.
     */
    var imageUrl: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved value overrides the one set by the adapter, so a restored page keeps its URL.
        savedInstanceState?.getString("imageUrl")?.let { imageUrl = it }

        // Throws if the fragment has no activity or the application is not a B4FApp.
        trackingUtils = (activity?.application as B4FApp).serviceContainer.trackingUtilsProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.item_product_web, container, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be a WebView, because it is cast directly and used as both root
        // and webView of the binding.
        val view = rootView as WebView

        _binding = WebViewsBinding(view, view)

        return binding.root
    }

    companion object {
        const val initialPosition = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.webView.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            isAlwaysDrawnWithCacheEnabled = true
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.setSupportZoom(true)
            // Cached copies are used whenever present, even if expired, and the network is used
            // only when nothing is cached.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            settings.loadWithOverviewMode = true

            // onScaleChanged fires on every scale change, so one pinch can report several
            // interactions.
            webViewClient = object : WebViewClient() {
                override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
                    super.onScaleChanged(view, oldScale, newScale)
                    trackingUtils.trackUserInteraction(
                        category = "Produktdetails",
                        action = "Galeriepinch",
                        name = "Produktvollbild"
                    )
                }
            }
        }

        // If the context or the window service is missing, the width below falls back to 0.
        val defaultDisplay =
            (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.defaultDisplay

        // Display width relative to 940, as a percentage: a 1080-pixel-wide display gives 1080 /
        // 940 * 100 ≈ 114.9, written as minimum-scale 114 after toInt truncation.
        val targetDensityRatio = (defaultDisplay?.width?.toDouble() ?: 0.0) / 940 * 100.0

        // The URL is HTML-escaped so quotes or ampersands in it cannot break the src attribute.
        // The script waits 300 ms after load, then sets the image width to the window's inner
        // width and fades the image in through the opacity transition.
        binding.webView.loadDataWithBaseURL(
            "",
            "<!doctype html><html><meta name=\"viewport\" content=\"target-densitydpi=device-dpi,width=device-width, minimum-scale = ${targetDensityRatio.toInt()}\">" +
                "    <head>" +
                "        <style>" +
                "            * {" +
                "                margin: 0;" +
                "                padding: 0;" +
                "            }" +
                "           #preview {" +
                "               opacity: 0;" +
                "               -webkit-transition: opacity 750ms;" +
                "               transition: opacity 500ms;" +
                "           }" +
                "        </style>" +
                "        <script>" +
                "            window.addEventListener(\"load\", function() {" +
                "                var imgPreview = document.getElementById(\"preview\");" +
                "                setTimeout(function() {" +
                "                    imgPreview.style.width = innerWidth + \"px\";" +
                "                    imgPreview.style.opacity = 1;" +
                "                }, 300);" +
                "            });" +
                "        </script>" +
                "    </head>" +
                "    <body>" +
                "        <img src=\"${TextUtils.htmlEncode(imageUrl)}\" id=\"preview\">" +
                "    </body></html>",
            "text/html", "utf-8", ""
        )

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads back.
        outState.putString("imageUrl", imageUrl)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearCache(true) also deletes disk files, and the WebView cache is shared across the
        // app. This must run before _binding is nulled, because binding throws afterwards.
        binding.webView.clearCache(true)
        _binding = null
    }
}
