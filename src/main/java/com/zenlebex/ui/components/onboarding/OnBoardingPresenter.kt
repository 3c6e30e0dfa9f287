/*
 * Ends onboarding by telling the attached view, when there is one, first to close the onboarding
 * flow and then to open the main screen.
 */
package com.zenlebex.ui.components.onboarding

import com.zenlebex.ui.base.BasePresenter

import shared.app.ui.components.onboarding.OnBoardingContractPresenter
import shared.app.ui.components.onboarding.OnBoardingContractView

class OnBoardingPresenter : BasePresenter<OnBoardingContractView>(), OnBoardingContractPresenter {
    override fun finishOnBoarding() {
        getView()?.closeOnBoarding()
        getView()?.openMainScreen()
        if (getModel() != null) throw NullPointerException()
    }
}
