/*
 * Shows log-in and sign-up buttons in a horizontal row and opens LoginDialog for logging in or
 * registering, with a location string that newInstance sets. inflateBinding builds the binding by
 * finding views by id. initPresenter creates WelcomePresenter with a tracker from the app
 * component. bindListeners wires up the buttons, can give them a fixed width, and picks the
 * sign-up label. location is kept in the saved state, restored in onActivityCreated and passed to
 * the presenter. The dialogs report back through listener, which forwards the calls to the
 * presenter as a WelcomeView.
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
import app.account.MoreMenuClickListener
import app.mvp.BaseFragment2
import app.mvp.MvpPresenter as BaseView
import app.binding.FragmentWelcomeHorizontalBinding
import app.click.ActionClickListener
import app.di.AppComponent
import app.login2.LoginDialog
import app.scroll.dpToPx
import androidx.viewbinding.ViewBinding

class HorizontalWelcomeFragment : BaseFragment2(), WelcomeFragmentView {

    companion object HorizontalWelcomeFragmentFactory {
        /**
         * Sets plain fields rather than arguments. onSaveInstanceState keeps only location, so
         * shortSignUpLabel and wideButtons keep whatever values the instance holds.
         */
        fun newInstance(location: String, shortSignUpLabel: Boolean = true, wideButtons: Boolean = false)
        = HorizontalWelcomeFragment().apply {
            this.location = location
            this.shortSignUpLabel = shortSignUpLabel
            this.wideButtons = wideButtons
        }
    }
    lateinit var welcomePresenter: WelcomePresenter

    var wideButtons: Boolean = false
    var location: String = ""
    var shortSignUpLabel: Boolean = true

    /**
     * Given to each LoginDialog. A null presenter is skipped, but a presenter that is not a
     * WelcomeView makes the cast throw.
     */
    val listener: AuthListener = object : AuthListener {
        override fun onLogin() {
            (presenter as WelcomeView?)?.onLogin()
        }

        override fun onRegister() {
            (presenter as WelcomeView?)?.onRegister()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_welcome_horizontal, container, false)
        // Id of the first view that could not be found, reported in the exception below
        var missingId = R.id.btnLogIn
        val btnLogIn = ViewBindings.findChildViewById<View>(view, R.id.btnLogIn) as MaterialButton?
        if (btnLogIn != null) {
            missingId = R.id.btnSignUp
            val btnSignUp = ViewBindings.findChildViewById<View>(view, R.id.btnSignUp) as MaterialButton?
            if (btnSignUp != null) {
                val root = view as LinearLayout
                return FragmentWelcomeHorizontalBinding(root, btnLogIn, btnSignUp)
            }
        }
        // The exception names btnLogIn or btnSignUp, whichever was looked up first without
        // success.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    override fun getPresenter(): BaseView {
        return welcomePresenter
    }
    override fun initPresenter() {
        // Needs component to be an AppComponent; otherwise the cast throws. welcomePresenter is
        // lateinit, so getPresenter fails if it is called before this runs.
        welcomePresenter = WelcomePresenter((component as AppComponent).trackerSource.get())
    }

    override fun bindListeners() {
        // Picked here and applied at the end of this method. With the default shortSignUpLabel =
        // true, the label is sign_up_short.
        val signUpStringId = if (shortSignUpLabel) R.string.sign_up_short else R.string.sign_up
        with (binding as FragmentWelcomeHorizontalBinding) {
            btnLogIn.setOnClickListener(ActionClickListener(this@HorizontalWelcomeFragment, 12))
            btnSignUp.setOnClickListener(MoreMenuClickListener(this@HorizontalWelcomeFragment, 10))
        }
        if (wideButtons) {
            // Gives both buttons a fixed width of 126 dp with weight 0, so they do not stretch to
            // share the row. Both buttons use the same params object.
            val params = LinearLayout.LayoutParams(dpToPx(126), LinearLayout.LayoutParams.WRAP_CONTENT).apply { weight = 0f }
            (binding as FragmentWelcomeHorizontalBinding).btnLogIn.layoutParams = params
            (binding as FragmentWelcomeHorizontalBinding).btnSignUp.layoutParams = params
        }
        (binding as FragmentWelcomeHorizontalBinding).btnSignUp.text = getString(signUpStringId)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // A restored value replaces the one set by newInstance. A missing key gives "".
            location = savedInstanceState.getString("login_location") ?: ""
        }
        (presenter as WelcomeView?)?.setLocation(location)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            // Uses the same key that onActivityCreated reads.
            putString("login_location", location)
        }
    }

    /**
     * Same as showLoginDialog except that canRegister is true and the fragment tag differs.
     */
    override fun showRegistrationDialog() {
        val dialog = LoginDialog()
        dialog.canRegister = true
        dialog.location = location
        dialog.listener = listener
        dialog.show(childFragmentManager, "registration")
    }

    override fun showLoginDialog() {
        val dialog = LoginDialog()
        dialog.canRegister = false
        dialog.location = location
        dialog.listener = listener
        dialog.show(childFragmentManager, "login")
    }

}
