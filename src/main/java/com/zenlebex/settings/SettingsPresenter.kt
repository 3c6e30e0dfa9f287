/*
 * Handles settings callbacks by forwarding each to a view method. showMessage also records the
 * login location and the signed-in state before sending the user to the main screen. The view is
 * cast to SettingsView where setUpView or navigateToMain is needed, and a null view skips the
 * call.
 */
package com.zenlebex.settings

import com.zenlebex.tracking.AnalyticsTracker
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import app.localstore.LocalUserStore
import app.click.PaymentPresenter
import app.click.PaymentView

class SettingsPresenter(val locationStore: LocalUserStore,
                        val firebaseAnalyticsTracker: AnalyticsTracker,
                        val trackingUtils: AnalyticsTracker2) : BasePresenter<PaymentPresenter>(), PaymentView {

  override fun onViewCreated() {
    (view as SettingsView?)?.setUpView()
  }

   override fun showOrderSaved(){
      view?.onPaymentCancelled()
  }

  override fun showMessage(location: String) {
    // A blank location is not stored, but the user is still marked signed in and navigated.
    if (location.isNotBlank()) {
      locationStore.setLoginLocation(location)
    }
    firebaseAnalyticsTracker.setSignedInUserProperty(true)
    (view as SettingsView?)?.navigateToMain()
  }

  override fun showProgress(show: Boolean) {
    if (show) view?.onPaymentStarted()
  }

  override fun showAbort() {
    view?.onPaymentRetry()
  }

  override fun trackScreen() {
    trackingUtils.trackScreenView(ScreenName.SETTINGS)
  }
}
