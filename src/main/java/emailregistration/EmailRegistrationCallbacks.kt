package emailregistration

import com.zenlebex.models.onboarding.RegistrationInfo
import app.mvp.BaseView

/**
 * Presenter side of the registration screen; receives the fragment's user actions.
 */
interface EmailRegistrationCallbacks : BaseView<EmailRegistrationView> {
    fun onSignInClicked()
    fun onLoginClicked()
    fun onSubmitClicked()
    /**
     * Left to the base presenter's detach hook; the register button calls onSubmitClicked itself.
     */
    fun onDetach()
    fun trackScreen()
    fun onRegisterClicked(registrationInfo: RegistrationInfo)
    fun onBottomSheetToggled(isVisible: Boolean)
    fun onResendConfirmation(email: String)
}
