/*
 * View calls to load a URL with intercept patterns, prompt cancellation and set the toolbar.
 */
package app.zalvinia

import app.mvp.BaseView2

interface InterceptView : BaseView2 {

    fun loadUrl(
        url: String,
        interceptUrls: List<String>
    )

    fun showCancelAlert(cancelAlertMessage: String)

    fun setupToolbar()
}
