/*
 * Actions both welcome fragments implement: opening the registration or login dialog and binding
 * the button listeners.
 */
package onboarding.welcome

import app.mvp.BaseView2

interface WelcomeFragmentView : BaseView2 {

    fun showRegistrationDialog()
    fun showLoginDialog()
    fun bindListeners()

}
