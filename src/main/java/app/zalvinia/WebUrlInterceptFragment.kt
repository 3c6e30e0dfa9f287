/*
 * Shows a web page in a fragment and hands intercepted URLs and cancellation to a presenter.
 * newInstance stores the setup values in fields, and setupToolbar later passes them to the
 * presenter's onViewReady. The presenter drives the screen through the InterceptView methods;
 * loadUrl hides the error view and posts a LoadUrlRunnable that reports back here. Those web view
 * callbacks arrive as onNoInternet, which shows the error view, and onExternalUrl, which forwards
 * the URL to onUrlIntercepted.
 */
package app.zalvinia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.mvp.BaseFragment2
import app.mvp.BaseView
import app.basket3.ProgressWebViewClient
import app.click.ActionClickListener
import app.click.SwitchClickListener
import com.zenlebex.R
import com.zenlebex.ui.components.checkout.intercept.WebUrlInterceptPresenter
import databinding.FragmentWeburlInterceptBinding
import app.di.AppComponent
import app.scroll.setVisibleIf
import app.scroll.showFragmentDialog
class WebUrlInterceptFragment :
    BaseFragment2(),
    InterceptView,
    ProgressWebViewClient.WebViewCallback {

    private var requestCode = 0
    /**
     * Nullable because newInstance may replace the empty default with null, which reaches
     * onViewReady as is.
     */
    private var interceptUrls: List<String>? = emptyList()
    private var url: String = ""
    private var cancelAlertMessage: String = ""
    private var title: String = ""
    private var callback: InterceptCallback? = null

    /**
     * Casts the base class binding to this screen's type, which relies on it being the object made
     * by inflateBinding.
     */
    private val fragmentWeburlInterceptBinding
        get() = binding as FragmentWeburlInterceptBinding

    private lateinit var webUrlInterceptPresenter: WebUrlInterceptPresenter

    override fun loadUrl(url: String, interceptUrls: List<String>) {
        fragmentWeburlInterceptBinding.errorView.setVisibleIf(false)
        // Posting runs the load later on the web view's thread rather than inside this call.
        fragmentWeburlInterceptBinding.webView.post(
            LoadUrlRunnable(
                webView = fragmentWeburlInterceptBinding.webView,
                webViewCallback = this,
                interceptUrls = interceptUrls,
                url = url
            )
        )
    }

    /**
     * Only the positive button is wired to the presenter, where it calls onCancelConfirmed.
     */
    override fun showCancelAlert(cancelAlertMessage: String) {
        showFragmentDialog(
            this,
            titleRes = R.string.payment_popup_title,
            message = cancelAlertMessage,
            negativeButtonRes = R.string.no,
            positiveButtonRes = R.string.yes,
            positiveButtonListener = {
                (presenter as InterceptPresenter?)?.onCancelConfirmed()
            }
        )
    }

    override fun onNoInternet() {
        fragmentWeburlInterceptBinding.errorView.setVisibleIf(true)
    }

    override fun onExternalUrl(url: String) {
        (presenter as InterceptPresenter?)?.onUrlIntercepted(url)
    }

    /**
     * Builds the presenter with the tracker source from the app component; createPresenter returns
     * this lateinit instance, so this call must come first.
     */
    override fun injectPresenter() {
        webUrlInterceptPresenter = WebUrlInterceptPresenter((appComponent() as AppComponent).trackerSource.get())
    }

    override fun createPresenter(): BaseView<*> {
        return webUrlInterceptPresenter
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentWeburlInterceptBinding.inflate(inflater, container, false)
    }

    /**
     * Besides the toolbar, wires the retry button and then starts the presenter with the stored
     * arguments, so onViewReady runs on every call of this method.
     */
    override fun setupToolbar() {
        with(fragmentWeburlInterceptBinding.toolbarLayout.toolbarActionbar) {
            setNavigationIcon(R.drawable.ic_arrow_back)
            // Back from the provider page cancels it; the error view's retry loads it again.
            setNavigationOnClickListener(SwitchClickListener(this@WebUrlInterceptFragment, 4))
            // Inside with, a bare title would be the toolbar's own property, so the fragment's
            // field is named explicitly.
            title = this@WebUrlInterceptFragment.title
        }

        fragmentWeburlInterceptBinding.btnRetry.setOnClickListener(
            ActionClickListener(this, 4)
        )

        (presenter as InterceptPresenter?)?.onViewReady(
            requestCode = requestCode,
            cancelAlertMessage = cancelAlertMessage,
            externalUrl = url,
            interceptUrls = interceptUrls,
            callback = callback
        )
    }

    companion object {
        const val NO_FLAGS = 0

        /**
         * Only title, requestCode and cancelAlertMessage have defaults; e.g. newInstance(null,
         * url, null) gives an empty title and request code 0, and onViewReady later receives null
         * interceptUrls.
         */
        fun newInstance(
            interceptUrls: List<String>?,
            url: String,
            callback: InterceptCallback?,
            title: String = "",
            requestCode: Int = 0,
            cancelAlertMessage: String = ""
        ) = WebUrlInterceptFragment().apply {
            this.interceptUrls = interceptUrls
            this.url = url
            this.title = title
            this.requestCode = requestCode
            this.cancelAlertMessage = cancelAlertMessage
            this.callback = callback
        }
    }
}
