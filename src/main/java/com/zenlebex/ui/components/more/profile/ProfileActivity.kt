/*
 * Profile screen that renders the user's details in a Compose view and swaps between that content
 * and a status view for loading, error and retry states. injectPresenter builds a ProfilePresenter
 * from the AppComponent, and getPresenter hands it to the base activity. User actions go back
 * through basePresenter cast to ProfilePresenter2: the compose callback asks for a password reset,
 * and the error view's retry reloads. A LoadingDialog held in progressDialog covers the password
 * request from showProgress until dismissProgress.
 */
package com.zenlebex.ui.components.more.profile

import androidx.viewbinding.ViewBinding
import app.account.ui.AccountSettings
import app.mvp.BaseActivity
import app.mvp.MvpPresenter as BaseView
import app.binding.ProfileActivityBinding
import app.di.AppComponent
import app.profile.ProfilePresenter2
import app.scroll.setVisibleIf
import app.scroll.showDialogWithDefaults
import app.scroll.showInfoDialog
import app.ui.callbacks.LoadingDialog
import com.zenlebex.R
import com.zenlebex.service.model.UserDetails

class ProfileActivity : BaseActivity(), ProfileView {

    lateinit var profilePresenter: ProfilePresenter
    var progressDialog: LoadingDialog? = null

    override fun showPasswordDialog(email: String) {
        val message = getString(R.string.password_dialogmessage, email)
        showDialogWithDefaults(
            this,
            titleRes = R.string.password_dialogtitle,
            message = message,
            positiveButtonRes = R.string.ok
        )
    }

    override fun showUserDetails(userDetails: UserDetails) {
        (binding as ProfileActivityBinding).profileComposeView.setContent {
            // The callback passes the shown user's email to onInputChanged, which in
            // ProfilePresenter starts a password reset request; a non-null basePresenter of
            // another type would throw ClassCastException at the cast.
            AccountSettings(userDetails) {
                (basePresenter as ProfilePresenter2?)?.onInputChanged(userDetails.email)
            }
        }
    }

    override fun showState(loading: Boolean, empty: Boolean, error: Boolean) {
        val profileBinding = binding as ProfileActivityBinding
        profileBinding.profileComposeView.setVisibleIf(!(loading or empty or error))

        // loading takes precedence over error; every other combination, all three flags false
        // included, reaches showRetry.
        when {
            loading -> profileBinding.stateLayout.statusView.showLoading()
            error -> {
                // Retry calls onSaveClicked, which ProfilePresenter answers by loading the user
                // details again.
                profileBinding.stateLayout.statusView.showError(onRetry = {
                    (basePresenter as ProfilePresenter2?)?.onSaveClicked()
                })
            }
            else -> profileBinding.stateLayout.statusView.showRetry()
        }
    }

    /**
     * profilePresenter is lateinit, so this throws if it is read before injectPresenter has run.
     */
    override fun getPresenter(): BaseView? = profilePresenter

    override fun injectPresenter() {
        val component = appComponent() as AppComponent
        profilePresenter = ProfilePresenter(component.trackingUtilsProvider.get(), component.cartRepository.get())
    }

    override fun inflateBinding(): ViewBinding {
        return ProfileActivityBinding.inflate(layoutInflater)
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun initViews() {
        toolbar = (binding as ProfileActivityBinding).toolbarLayout.rootView
    }

    override fun setToolbarTitle() {
        setTitle(R.string.account_profile)
    }

    override fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun showProgress() {
        LoadingDialog(this, R.string.loading).also { progressDialog = it }.show()
    }

    override fun closeScreen() {
        showInfoDialog()
    }
}
