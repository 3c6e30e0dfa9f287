/*
 * A WebView that, after each page load, stores its toggle header's height as the toggle's expanded
 * height and, while collapsed, calls setExpanded(false, false) again; page downloads go to a
 * DownloadHandler.
 */
package com.zenlebex.ui.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import app.basket3.DownloadHandler
import app.ui.home.ExpandCollapseToggle

class ExpandableWebView : WebView {
    internal lateinit var viewExpander: ExpandCollapseToggle

    /**
     * Delegates with null attributes so both construction paths install the same client and
     * download listener.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The expander is attached after construction and may not be set yet
                if (this@ExpandableWebView::viewExpander.isInitialized) {
                    viewExpander.also { expander ->
                        expander.header.let { header ->
                            expander.expandedHeight = header.bottom - header.top
                        }
                        if (!expander.expanded) {
                            expander.setExpanded(false, false)
                        }
                    }
                }
            }
        }
        setDownloadListener(DownloadHandler(context))
    }
}
