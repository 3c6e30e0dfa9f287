package com.zenlebex.ui.components.orders.returns.instruction

import android.net.Uri
import com.zenlebex.core.B4FApp
import com.zenlebex.tracking.AnalyticsTracker
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.returns.ReturnsPresenter
import app.returns.ReturnsView

class OrderReturnInstructionsPresenter(
    private val firebaseAnalyticsTracker: AnalyticsTracker,
    private val remoteConfig: FirebaseRemoteConfig
) : BasePresenter<ReturnsView>(), ReturnsPresenter {

    /**
     * The event is logged even when no view is attached and the download does not start.
     */
    override fun setReturnStatus(url: String, isReturnSlip: Boolean) {
        firebaseAnalyticsTracker.logEventWithParameters(
            "download_return_documents",
            listOf(if (isReturnSlip) "type (return slip)" else "type (return label)")
        )

        view?.showPackageStatus(url, isReturnSlip)
    }

    override fun onImageSelected(uri: Uri?) {
        firebaseAnalyticsTracker.logEventWithParameters(
            "share_return_document",
            listOf("type (qr code)")
        )
        view?.showImage(uri)
    }

    override fun onOrderDetailsClicked(orderGroupId: String?) {
        view?.showOrderDetails(orderGroupId)
    }

    /**
     * The remote config flag reads false when the key is absent. With no user details the email is
     * an empty string, never null.
     */
    override fun loadInstructions() {
        val isReturnLabelBeingSentOverMail = remoteConfig.getBoolean(
            "android_is_return_label_being_sent_over_mail"
        )
        val currentUserEmail: String = B4FApp.instance?.userDetails?.email.orEmpty()
        view?.showPackageOption(currentUserEmail, isReturnLabelBeingSentOverMail)
    }
}
