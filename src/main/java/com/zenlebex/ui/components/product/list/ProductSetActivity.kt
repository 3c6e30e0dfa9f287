/*
 * Hosts the product list fragment in a container. The fragment is driven by filter criteria, a
 * last-viewed flag and an access point, which arrive as intent extras. Launcher.start and
 * IntentExtrasSetter write the same three extras under the same keys. onCreate reads them back,
 * preferring saved criteria. onRetry restarts the screen with the current values by finishing and
 * then launching a new instance. The presenter carries the user store and tracker that
 * onLoginResult updates after a login.
 */
package com.zenlebex.ui.components.product.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.CoordinatorLayoutBinding
import app.di.AppComponent
import app.login2.LoginDialog
import app.scroll.addFragment
import app.ui.dialogs.MessageView
import app.mvp.BaseActivity
import app.mvp.MvpPresenter as BaseView
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.service.model.ProductsFilterCriteria
import androidx.viewbinding.ViewBinding
import org.parceler.Parcels

class ProductSetActivity : BaseActivity(), MessageView, LoginDialog.LoginResultListener {

    /**
     * This is set in injectDependencies; getPresenter and onLoginResult depend on that having run.
     */
    lateinit var productSetActivityPresenter: ProductSetActivityPresenter
    private lateinit var productsFilterCriteria: ProductsFilterCriteria
    private var showLastViewedProducts = false
    /**
     * The default stays empty when the intent has no access point, so a restart still passes a
     * non-null string.
     */
    private var accessPoint = ""

    object Launcher {
        @JvmStatic
        fun start(context: Context?, filterCriteria: ProductsFilterCriteria?, showLastViewedProducts: Boolean, accessPoint: String) {
            // With a null context, nothing is started.
            context?.let {
                val intent = Intent(context, ProductSetActivity::class.java).apply {
                    putExtra("products_filter_criteria", Parcels.wrap(filterCriteria))
                    putExtra("show_last_viewed_products", showLastViewedProducts)
                    putExtra("access_point", accessPoint)
                }

                it.startActivity(intent, null)
            }
        }
    }

    companion object {
        /**
         * The call is passed on to Launcher, so there is one place that builds the launch intent.
         */
        fun start(context: Context?, filterCriteria: ProductsFilterCriteria?, showLastViewedProducts: Boolean, accessPoint: String) =
            Launcher.start(context, filterCriteria, showLastViewedProducts, accessPoint)

        /**
         * Puts the same extras as Launcher.start into an intent built elsewhere.
         */
        class IntentExtrasSetter(
            private val filterCriteria: ProductsFilterCriteria?,
            private val showLastViewedProducts: Boolean,
            private val accessPoint: String
        ) : (Intent) -> Unit {
            override fun invoke(intent: Intent) {
                intent.putExtra("products_filter_criteria", Parcels.wrap(filterCriteria))
                intent.putExtra("show_last_viewed_products", showLastViewedProducts)
                intent.putExtra("access_point", accessPoint)
            }
        }
    }

    override fun onLoginResult(location: String) {
        (application as B4FApp).loadSession(true)

        // A blank location such as "" or "  " leaves the stored login location unchanged.
        if (location.isNotBlank()) {
            productSetActivityPresenter.locationRepository.setLoginLocation(location)
        }
        productSetActivityPresenter.firebaseAnalyticsTracker.setSignedInUserProperty(true)

        // The session reload, stored location and signed-in property are set before the
        // presenter's view is asked to retry.
        productSetActivityPresenter.view?.onRetry()
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_products, null, false)
        // Only the container is checked, because the binding holds just the root
        // CoordinatorLayout.
        if ((ViewBindings.findChildViewById<View>(view, R.id.container) as FrameLayout?) == null) {
            val resourceName = view.resources.getResourceName(R.id.container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return CoordinatorLayoutBinding(view as CoordinatorLayout)
    }

    override fun getPresenter(): BaseView {
        return productSetActivityPresenter
    }

    override fun injectDependencies() {
        val component = appComponent() as AppComponent
        val storage = component.createStorage()
        val trackerSource = component.trackerProvider.get()
        // Storage becomes the presenter's locationRepository, and the tracker becomes its
        // firebaseAnalyticsTracker.
        productSetActivityPresenter = ProductSetActivityPresenter(storage, trackerSource)
    }

    override fun onRetry() {
        // finish runs first, and a new instance is then launched with the same criteria, flag and
        // access point, so the list is rebuilt from the start.
        finish()

        Launcher.start(this, productsFilterCriteria, showLastViewedProducts, accessPoint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The saved state lacks the criteria while last viewed products are shown, so the intent is used then.
        productsFilterCriteria = Parcels.unwrap(savedInstanceState?.getParcelable<Parcelable>("products_filter_criteria")
                ?: intent.getParcelableExtra<Parcelable>("products_filter_criteria"))
        showLastViewedProducts = intent.getBooleanExtra("show_last_viewed_products", false)
        // A missing access point extra becomes "".
        accessPoint = if (intent.getStringExtra("access_point") != null) intent.getStringExtra("access_point")!! else ""

        // On first creation the fragment gets the values resolved above; a restored fragment is kept as it is.
        if (savedInstanceState == null) {
            addFragment(this, ProductListFragment.Factory.create(productsFilterCriteria, true, null, "Produktliste", showLastViewedProducts, accessPoint), R.id.container, "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This matches onCreate's fallback: when the flag is true, nothing is saved and the
        // intent's criteria are read on recreation.
        if (!showLastViewedProducts) {
            outState.putParcelable("products_filter_criteria", Parcels.wrap(productsFilterCriteria))
        }

        super.onSaveInstanceState(outState)
    }
}
