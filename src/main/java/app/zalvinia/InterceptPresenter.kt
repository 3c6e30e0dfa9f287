/*
 * Declares presenter steps for an intercepted web page: setup once the view is ready, cancel
 * prompting and confirmation, intercepted URLs and back presses.
 */
package app.zalvinia

import app.mvp.BaseView

interface InterceptPresenter : BaseView<InterceptView> {

    fun onViewReady(
        requestCode: Int,
        callback: InterceptCallback?,
        externalUrl: String,
        cancelAlertMessage: String,
        interceptUrls: List<String>?
    )

    fun showCancelAlert()

    fun onCancelConfirmed()

    fun onUrlIntercepted(url: String)

    fun onBackPressed()
}
