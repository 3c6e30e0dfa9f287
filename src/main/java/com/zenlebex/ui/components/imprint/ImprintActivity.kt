/*
 * Shows the imprint page in a WebView with a toolbar, back button and loading indicator. The
 * activity builds its view binding by hand, creates its presenter from the app component, and is
 * then driven by the presenter through showErrorState, setLoading and showBody.
 */
package com.zenlebex.ui.components.imprint

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import binding.ImprintBinding
import app.binding.ToolbarBinding
import com.zenlebex.R
import app.di.AppComponent
import app.scroll.setVisibleIf
import app.imprint.ImprintView
import androidx.viewbinding.ViewBinding
import app.mvp.BaseActivity
import app.mvp.MvpPresenter as BaseView

class ImprintActivity : BaseActivity(), ImprintView {

    /**
     * Assigned in injectDependencies, which must run before createPresenter reads it, or the
     * lateinit access throws.
     */
    lateinit var imprintPresenter: ImprintPresenter

    override fun showBody(body: String) {
        // The relative stylesheet link resolves against the asset base URL passed below, so the
        // CSS comes from the app's assets.
        val css = "<link rel=\"stylesheet\" type=\"text/css\" href=\"b4f_app.css\" />"
        val html = css + body
        val webView = (binding as ImprintBinding).impressumWebView
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", "")
    }

    override fun setLoading(loading: Boolean) {
        (binding as ImprintBinding).loading.setVisibleIf(loading)
    }

    /**
     * Inflates without a parent and checks the required views in order; missingId always holds the
     * view currently being looked up, so the exception names the first one absent. Example: web
     * view found but progress bar missing leaves missingId at R.id.loading.
     */
    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_imprint, null, false)
        // Id of the first required view that is missing
        var missingId = R.id.impressumWebView
        val webView = ViewBindings.findChildViewById(root, R.id.impressumWebView) as WebView?
        if (webView != null) {
            missingId = R.id.loading
            val bar = ViewBindings.findChildViewById(root, R.id.loading) as ProgressBar?
            if (bar != null) {
                missingId = R.id.toolbarLayout
                val toolbarView = ViewBindings.findChildViewById<View>(root, R.id.toolbarLayout)
                if (toolbarView != null) {
                    val toolbarBinding = ToolbarBinding.bind(toolbarView)
                    // Requires the layout root to be a CoordinatorLayout; any other root type
                    // fails this cast.
                    return ImprintBinding(root as CoordinatorLayout, webView, bar, toolbarBinding)
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createPresenter(): BaseView {
        return imprintPresenter
    }

    override fun injectDependencies() {
        val appComponent = component as AppComponent
        // Builds the presenter directly from the component's providers and a newly created network
        // helper.
        imprintPresenter = ImprintPresenter(
            appComponent.trackingUtilsProvider.get(),
            appComponent.cartRepository.get(),
            appComponent.createNetworkHelper()
        )
    }

    override fun hasBackButton(): Boolean {
        return true
    }

    override fun initViews() {
        // Takes the toolbar from the included toolbar layout binding.
        toolbar = (binding as ImprintBinding).toolbarLayout.toolbar
    }

    override fun showErrorState() {
        // Only sets the action bar title to the imprint string; ImprintPresenter calls it at the
        // start of every loadScreen.
        supportActionBar?.title = getString(R.string.imprint)
    }
}
