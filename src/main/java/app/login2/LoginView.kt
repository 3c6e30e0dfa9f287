/*
 * Lists the screen operations that LoginDialog implements for the login flow: progress and error
 * dialogs, button setup and visibility, sign-up wording, starting Facebook or Google sign-in,
 * opening the e-mail sheets and handing the result to the host.
 */
package app.login2

import com.zenlebex.service.model.ShopConfiguration
import app.mvp.BaseView2

interface LoginView : BaseView2 {
    fun showProgress(loading: Boolean)
    fun showSsoError(message: String)
    fun showForgotPasswordError(message: String)
    fun showGoogleSsoFailed()
    fun showGeneralError()
    fun bindButtons()
    fun setSsoButtonsVisible(facebookEnabled: Boolean, googleEnabled: Boolean)
    fun setSignUpMode(signUpMode: Boolean)
    fun startFacebookLogin(shopConfiguration: ShopConfiguration)
    fun startGoogleSignIn(shopConfiguration: ShopConfiguration)
    fun loginWithFacebookPermissions(facebookPermissions: Set<String>)
    fun showEmailLogin()
    fun showEmailRegistration(shopConfiguration: ShopConfiguration)
    fun finishWithResult()
}
