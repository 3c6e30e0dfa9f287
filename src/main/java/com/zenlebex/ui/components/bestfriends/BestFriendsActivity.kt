/*
 * Screen that shows a web page whose address comes from the presenter, with a status view for its
 * loading, error and retry states. createBinding builds a WebViewBinding from the inflated layout,
 * and every later UI method casts binding back to WebViewBinding, so they all rely on that
 * binding. The presenter drives the screen through showProgress, showMessage and showError.
 * hideProgress sets the title from the presenter and asks it to refresh, which starts the next
 * load.
 */
package com.zenlebex.ui.components.bestfriends

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import app.binding.StatusBinding
import app.binding.ToolbarBinding
import app.binding.WebViewBinding
import app.di.AppComponent
import app.setup.ConfigProvider
import app.tasks.NavigableView
import app.tasks.TitledView
import com.zenlebex.R
import androidx.viewbinding.ViewBinding
import app.mvp.BaseActivity
import app.mvp.MvpPresenter

class BestFriendsActivity : BaseActivity(), NavigableView {
    lateinit var bestFriendsPresenter: BestFriendsPresenter

    override fun getPresenter(): MvpPresenter = bestFriendsPresenter

    /**
     * Each lookup runs only after the previous view was found, so the first missing view ends the
     * chain. For example, a layout without webView leaves id at R.id.webView, and the exception
     * names that resource.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_best_friends, null, false)
        // Tracks the view being looked up so a missing one can be named in the error
        var id = R.id.progressBar
        val progressBar = ViewBindings.findChildViewById(view, R.id.progressBar) as ProgressBar?
        if (progressBar != null) {
            id = R.id.stateLayout
            val stateLayout: View? = ViewBindings.findChildViewById(view, R.id.stateLayout)
            if (stateLayout != null) {
                // stateLayout and toolbarLayout are included layouts, so each gets its own nested
                // binding instead of a plain view reference.
                val statusBinding = StatusBinding.bind(stateLayout)
                id = R.id.toolbarLayout
                val toolbarLayout: View? = ViewBindings.findChildViewById(view, R.id.toolbarLayout)
                if (toolbarLayout != null) {
                    val toolbarBinding = ToolbarBinding.bind(toolbarLayout)
                    id = R.id.webView
                    val webView = ViewBindings.findChildViewById(view, R.id.webView) as WebView?
                    if (webView != null) {
                        // The root is cast to LinearLayout, so this cast throws ClassCastException
                        // unless the layout's root is a LinearLayout.
                        return WebViewBinding(view as LinearLayout, progressBar, statusBinding, toolbarBinding, webView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun injectDependencies() {
        // component must be an AppComponent. The presenter takes tracking and the cart repository
        // from its providers, and remote config from ConfigProvider.
        val appComponent = component as AppComponent
        bestFriendsPresenter = BestFriendsPresenter(
            appComponent.trackingUtilsProvider.get(),
            ConfigProvider.provideRemoteConfig(appComponent.component),
            appComponent.cartRepository.get()
        )
    }

    override fun initViews() {
        // The toolbar is taken from the nested toolbar binding, not looked up separately.
        toolbar = (binding as WebViewBinding).toolbarLayout.toolbar
    }

    /**
     * It enables the up button, sets the title, switches the status view to retry and then
     * refreshes. If basePresenter is null, the title becomes null and no refresh starts.
     */
    override fun hideProgress() {
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        title = (basePresenter as TitledView?)?.getTitle()
        (binding as WebViewBinding).stateLayout.statusView.showRetry()
        (basePresenter as TitledView?)?.refresh()
    }

    override fun showProgress() {
        (binding as WebViewBinding).stateLayout.statusView.showLoading()
    }

    override fun showMessage(url: String) {
        val webViewBinding = binding as WebViewBinding
        // The page is there: the loading state makes way for it.
        webViewBinding.stateLayout.statusView.hide()
        // Posting queues the load on the WebView's message queue, so it runs on the UI thread
        // after the current work finishes.
        webViewBinding.webView.post {
            webViewBinding.webView.loadUrl(url)
        }
    }

    override fun showError() {
        val statusView = (binding as WebViewBinding).stateLayout.statusView
        // The retry action on the error state starts the same refresh again.
        statusView.showError { (basePresenter as TitledView?)?.refresh() }
    }

}
