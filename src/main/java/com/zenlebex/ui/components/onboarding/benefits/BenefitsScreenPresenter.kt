/*
 * Presenter that starts the benefits screen animation as soon as its view is ready.
 */
package com.zenlebex.ui.components.onboarding.benefits

import app.campaign.benefits.BenefitsScreenView
import com.zenlebex.ui.base.BasePresenter

class BenefitsScreenPresenter : BasePresenter<BenefitsScreenView>() {

    override fun onViewReady() {
        view?.startAnimation()
    }
}
