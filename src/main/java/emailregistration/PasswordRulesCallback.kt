/*
 * Passes password validation rules to the presenter's view. If loading failed, an empty list is
 * sent; otherwise the configuration's rules are sent, and a null configuration with no error
 * throws at the `!!`.
 */
package emailregistration

import com.zenlebex.service.model.FormFieldValidationRule
import com.zenlebex.service.model.ShopConfiguration
import com.zenlebex.ui.components.login.emailregistration.EmailRegistrationPresenter

class PasswordRulesCallback(val presenter: EmailRegistrationPresenter) : (ShopConfiguration?, Throwable?) -> Unit {
    override fun invoke(config: ShopConfiguration?, throwable: Throwable?) {
        val rules: List<FormFieldValidationRule> = if (throwable != null) {
            emptyList()
        } else {
            config!!.passwordValidation.rules
        }
        presenter.view?.setPasswordRules(rules)
    }
}
