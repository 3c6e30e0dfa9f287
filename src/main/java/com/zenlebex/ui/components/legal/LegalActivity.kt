/*
 * Shows the legal-information screen and opens each legal document in a web view. A tap on one of
 * the four rows passes a ScreenName to the presenter's trackEvent. The presenter picks the URL and
 * calls back logEvent, which launches WebActivity. Every binding cast here relies on
 * inflateBinding having returned an ActivityLegalBinding.
 */
package com.zenlebex.ui.components.legal

import androidx.viewbinding.ViewBinding
import app.mvp.BaseActivity
import app.mvp.MvpPresenter as BaseView
import com.zenlebex.R
import com.zenlebex.databinding.ActivityLegalBinding
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.common.WebActivity
import app.di.AppComponent
import app.tracking.TrackingView

class LegalActivity : BaseActivity(), TrackingView {

    private lateinit var legalPresenter: LegalPresenter

    override fun onViewReady() {
        setTitle(R.string.legal_information)
        with(binding as ActivityLegalBinding) {
            // The AGB row has no URL of its own in the presenter, so it gets the presenter's
            // default terms page.
            termsGeneral.setOnClickListener {
                legalPresenter.trackEvent(ScreenName.AGB)
            }
            termsShopRegulations.setOnClickListener {
                legalPresenter.trackEvent(ScreenName.SHOP_TERMS)
            }
            termsDataPrivacy.setOnClickListener {
                legalPresenter.trackEvent(ScreenName.PRIVACY_POLICY)
            }
            termsTermsOfUse.setOnClickListener {
                legalPresenter.trackEvent(ScreenName.TERMS_OF_USE)
            }
        }
    }

    override fun initToolbar() {
        toolbar = (binding as ActivityLegalBinding).toolbarLayout.rootView
    }

    override fun hasBackButton(): Boolean = true

    /**
     * A null title, URL or label from the presenter becomes an empty string before launch.
     */
    override fun logEvent(title: String?, url: String?, trackingLabel: String?) {
        WebActivity.Launcher.launch(this, url.orEmpty(), title.orEmpty(), trackingLabel.orEmpty())
    }

    override fun injectDependencies() {
        // legalPresenter is lateinit, so presenter() and the row clicks throw
        // UninitializedPropertyAccessException if they run before this.
        legalPresenter = LegalPresenter(
            (component as AppComponent).trackerSource.get()
        )
    }

    override fun presenter(): BaseView = legalPresenter

    override fun inflateBinding(): ViewBinding {
        return ActivityLegalBinding.inflate(layoutInflater)
    }
}
