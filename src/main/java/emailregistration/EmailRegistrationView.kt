/*
 * Declares what the registration screen offers its presenter: building its views, validating and
 * submitting the form, showing errors, dialogs and loading state, and applying password rules.
 */
package emailregistration

import com.zenlebex.service.model.FormFieldValidationRule
import app.mvp.BaseView2

interface EmailRegistrationView : BaseView2 {
    fun initViews()
    fun setLoginVisible(isVisible: Boolean)
    fun showError(message: String)
    fun submitRegistration()
    fun closeRegistration()
    fun showConfirmationDialog()
    fun showLinkSentMessage()
    fun showGeneralError()
    fun dismissDialog()
    fun onDialogAction()
    fun setLoading(isLoading: Boolean)
    fun validate(): Boolean
    fun setPasswordRules(rules: List<FormFieldValidationRule>)
}
