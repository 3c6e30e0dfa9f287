/*
 * Handles the welcome screen's actions for whichever view is attached. Login and registration
 * requests open the matching dialog. The onLogin and onRegister paths first report a prompt event
 * tagged with the current location.
 */
package com.zenlebex.ui.components.onboarding.welcome

import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import onboarding.welcome.WelcomeFragmentView
import onboarding.welcome.WelcomeView

class WelcomePresenter(
  private val trackingUtils: AnalyticsTracker2
) : BasePresenter<WelcomeFragmentView>(), WelcomeView {
  /**
   * Sent with each tracked prompt event, and stays "Onboarding" until setLocation replaces it.
   */
  private var location = "Onboarding"

  override fun setLocation(location: String) {
    this.location = location
  }

  override fun onSkipClicked() {
    view?.bindListeners()
  }

  // The buttons are bound once the view exists (nothing else calls onSkipClicked).
  override fun onViewCreated() = onSkipClicked()

  override fun onLogin() {
    trackingUtils.trackLoginPrompt("Login_Registrierung", "Login prompt button", location)
    view?.showLoginDialog()
  }

  /**
   * Unlike onLogin, opens the dialog without reporting an event.
   */
  override fun onLoginClicked() {
    view?.showLoginDialog()
  }

  override fun onRegister() {
    trackingUtils.trackLoginPrompt("Login_Registrierung", "Registration prompt button", location)
    view?.showRegistrationDialog()
  }

  override fun onSignUpClicked() {
    view?.showRegistrationDialog()
  }
}
