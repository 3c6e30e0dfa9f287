/*
 * Presenter side of the welcome screen. The fragments call setLocation, onLogin and onRegister on
 * it.
 */
package onboarding.welcome

import app.mvp.BaseView

interface WelcomeView : BaseView<WelcomeFragmentView> {

    fun setLocation(location: String)

    fun onLoginClicked()
    fun onSignUpClicked()

    fun onLogin()
    fun onRegister()

    fun onSkipClicked()
}
