/*
 * Presenter for the registration benefits dialog that logs a screen view and tells the view
 * whether to animate its content.
 */
package com.zenlebex.ui.components.onboarding.benefits

import app.campaign.benefits.BenefitsDialogView
import com.zenlebex.tracking.AnalyticsTracker
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class BenefitsDialogPresenter(
    val trackingUtils: AnalyticsTracker,
    val remoteConfig: FirebaseRemoteConfig,
) : BasePresenter<BenefitsDialogView>() {

    override fun trackScreen() {
        trackingUtils.trackScreenView(
            ScreenName.REGISTRATION_BENEFITS
        )
    }

    override fun onViewReady() {
        // The flag comes from Firebase Remote Config; getBoolean yields false when no value is set
        // for the key.
        val useAnimation = remoteConfig.getBoolean("android_use_benefits_animation")
        view?.setupContent(useAnimation)
    }
}
