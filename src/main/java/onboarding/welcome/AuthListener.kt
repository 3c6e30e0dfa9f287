/*
 * Two callbacks, one for login and one for registration, that the welcome fragments give to
 * LoginDialog.
 */
package onboarding.welcome

interface AuthListener {
    fun onLogin()
    fun onRegister()
}
