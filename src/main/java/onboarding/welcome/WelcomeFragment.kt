/*
 * Shows log-in and sign-up buttons and opens LoginDialog for logging in or registering, and it
 * keeps two location strings. loginLocation goes to each dialog, while fragmentLocation goes to
 * the presenter through setLocation in onActivityCreated. Both strings start as "Onboarding", are
 * written to the saved state and are read back on restore. initPresenter builds WelcomePresenter
 * from the app component's tracker, and authListener passes dialog results on to the presenter as
 * a WelcomeView.
 */
package onboarding.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.View
import androidx.viewbinding.ViewBindings
import com.zenlebex.R
import com.zenlebex.ui.components.onboarding.welcome.WelcomePresenter
import com.google.android.material.button.MaterialButton
import app.mvp.BaseFragment2
import app.mvp.MvpPresenter as BaseView
import app.binding.FragmentWelcomeBinding
import app.click.ViewClickHandler
import app.di.AppComponent
import app.login2.LoginDialog
import app.scroll.ViewClickDispatcher
import androidx.viewbinding.ViewBinding

class WelcomeFragment : BaseFragment2(), WelcomeFragmentView {

    lateinit var welcomePresenter: WelcomePresenter

    // Locations passed to the login dialog and to the presenter
    var loginLocation = "Onboarding"
    var fragmentLocation = "Onboarding"

    /**
     * A null presenter is ignored, but a presenter that is not a WelcomeView makes the cast throw.
     */
    val authListener: AuthListener = object : AuthListener {
        override fun onLogin() {
            (presenter as WelcomeView?)?.onLogin()
        }

        override fun onRegister() {
            (presenter as WelcomeView?)?.onRegister()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_welcome, container, false)
        // Id of the first view that could not be found, reported in the exception below
        var missingId = R.id.btnLogIn
        val btnLogIn = ViewBindings.findChildViewById<View>(view, R.id.btnLogIn) as MaterialButton?
        if (btnLogIn != null) {
            missingId = R.id.btnSignUp
            val btnSignUp = ViewBindings.findChildViewById<View>(view, R.id.btnSignUp) as MaterialButton?
            if (btnSignUp != null) {
                val root = view as LinearLayout
                return FragmentWelcomeBinding(root, btnLogIn, btnSignUp)
            }
        }
        // Reports btnLogIn if it is missing, and otherwise btnSignUp.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    override fun getPresenter(): BaseView {
        return welcomePresenter
    }
    override fun initPresenter() {
        // Throws if component is not an AppComponent. welcomePresenter must be set here before
        // getPresenter is called.
        welcomePresenter = WelcomePresenter((component as AppComponent).trackerSource.get())
    }


    override fun bindListeners() {
        with(binding as FragmentWelcomeBinding) {
            btnLogIn.setOnClickListener(ViewClickDispatcher(this@WelcomeFragment, 7))
            btnSignUp.setOnClickListener(ViewClickHandler(this@WelcomeFragment, 12))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // A missing key restores "" instead of the "Onboarding" default. For example, if only
            // login_location was saved, fragmentLocation becomes "" and the presenter receives "".
            loginLocation = savedInstanceState.getString("login_location") ?: ""
            fragmentLocation = savedInstanceState.getString("fragment_location") ?: ""
        }
        (presenter as WelcomeView?)?.setLocation(fragmentLocation)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both keys are written before super, and onActivityCreated reads back the same two keys.
        outState.apply {
            putString("login_location", loginLocation)
            putString("fragment_location", fragmentLocation)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Differs from showLoginDialog only in canRegister = true and in the "registration" tag.
     */
    override fun showRegistrationDialog() {
        val dialog = LoginDialog()
        dialog.canRegister = true
        dialog.location = loginLocation
        dialog.listener = authListener
        dialog.show(childFragmentManager, "registration")
    }

    override fun showLoginDialog() {
        val dialog = LoginDialog()
        dialog.canRegister = false
        dialog.location = loginLocation
        dialog.listener = authListener
        dialog.show(childFragmentManager, "login")
    }

}
