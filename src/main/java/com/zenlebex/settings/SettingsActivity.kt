/*
 * Shows the settings screen and turns presenter callbacks into navigation. injectDependencies
 * builds the SettingsPresenter that providePresenter hands out. createBinding inflates and checks
 * the layout, and setUpView wires three click listeners and asks the presenter whether to open the
 * newsletter dialog. Other presenter callbacks open the newsletter dialog, the legal permissions
 * screen or the notifications screen. A login result goes back to the presenter, which ends by
 * restarting MainActivity on a fresh task.
 */
package com.zenlebex.settings

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import binding.SettingsBinding
import app.binding.ToolbarBinding
import androidx.viewbinding.ViewBinding
import com.zenlebex.R
import com.zenlebex.settings.notifications.NotificationsActivity
import com.zenlebex.ui.components.legal.permissions.LegalPermissionsActivity
import com.zenlebex.ui.components.main.MainActivity
import com.google.android.material.appbar.MaterialToolbar
import app.di.AppComponent
import app.login2.LoginDialog
import app.mvp.BaseActivity
import app.mvp.MvpPresenter
import app.listeners.NewsletterFragment
import app.click.ActionClickListener
import app.click.PaymentView
import app.click.SwitchClickListener
import app.click.ViewClickHandler

class SettingsActivity : BaseActivity(), SettingsView, LoginDialog.LoginResultListener {

  companion object {
    /**
     * Passed unchanged to each of the three click listeners in setUpView.
     */
    const val DEFAULT_FLAG = 0
  }

  /**
   * Accessing this before injectDependencies assigns it throws
   * UninitializedPropertyAccessException, so providePresenter depends on that order.
   */
  lateinit var settingsPresenter: SettingsPresenter


  public override fun onResume() {
    super.onResume()
  }

  public override fun onPause() {
    super.onPause()
  }

  /**
   * Reached when the presenter's showProgress gets true.
   */
  override fun onPaymentStarted() {
    val index = NewsletterFragment.DEFAULT_INDEX
    supportFragmentManager.let {
      NewsletterFragment().show(it, "newsletter")
    }
  }

  override fun onPaymentCancelled() {
    val intent = Intent(this, LegalPermissionsActivity::class.java)
    // A negative request code means no result comes back, so this behaves like a plain start.
    startActivityForResult(intent, -1, null)
  }

  override fun onPaymentRetry() {
    val intent = Intent(this, NotificationsActivity::class.java)
    startActivityForResult(intent, -1, null)
  }

  /**
   * Forwards to the presenter's showMessage, which saves a non-blank location and then calls
   * navigateToMain; a null presenter skips it.
   */
  override fun onLoginResult(location: String) {
    (presenter as PaymentView?)?.showMessage(location)
  }

  override fun providePresenter(): MvpPresenter {
    return settingsPresenter
  }

  override fun injectDependencies() {
    // Both trackers come from providers, so each injection takes the instances those providers
    // return at that moment.
    val appComponent = component as AppComponent
    settingsPresenter = SettingsPresenter(
        locationStore = appComponent.createStorage(),
        firebaseAnalyticsTracker = appComponent.trackerProvider.get(),
        trackingUtils = appComponent.trackerSource.get())
  }

  override fun createBinding(): ViewBinding {
    // Inflated with no parent and not attached, so the root becomes the binding's root; a root
    // that is not a LinearLayout fails the cast below.
    val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
    val layout = view as LinearLayout
    // Each lookup records its id so the error below can name the missing view
    var id = R.id.settingsDiagnoseUse
    val diagnoseUse = ViewBindings.findChildViewById(view, R.id.settingsDiagnoseUse) as TextView?
    if (diagnoseUse != null) {
      id = R.id.settingsNewsletter
      val newsletter = ViewBindings.findChildViewById(view, R.id.settingsNewsletter) as TextView?
      if (newsletter != null) {
        id = R.id.settingsNotifications
        val notifications = ViewBindings.findChildViewById(view, R.id.settingsNotifications) as TextView?
        if (notifications != null) {
          id = R.id.toolbarLayout
          val toolbarView: View? = ViewBindings.findChildViewById(view, R.id.toolbarLayout)
          if (toolbarView != null) {
            val toolbar = toolbarView as MaterialToolbar
            // The same toolbar instance fills both constructor arguments.
            val toolbarBinding = ToolbarBinding(toolbar, toolbar)
            return SettingsBinding(layout, diagnoseUse, newsletter, notifications, toolbarBinding)
          }
        }
      }
    }
    // Example: if diagnoseUse is found but newsletter is not, id was last set to
    // settingsNewsletter, so that name appears in the message.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun bindToolbar() {
    // Relies on createBinding having produced a SettingsBinding.
    toolbar = (binding as SettingsBinding).toolbarBinding.toolbar
  }

  override fun setUpView() {
    setTitle(R.string.settings)
    // A missing intent, missing extras or absent key all give false; only true makes the presenter
    // open the newsletter dialog.
    val isAccountCreation: Boolean = intent?.extras?.getBoolean("open-newsletter", false) ?: false

    (presenter as PaymentView?)?.showProgress(isAccountCreation)
    (binding as SettingsBinding).newsletter.setOnClickListener(ViewClickHandler(this, DEFAULT_FLAG))
    (binding as SettingsBinding).notifications.setOnClickListener(SwitchClickListener(this, DEFAULT_FLAG))
    (binding as SettingsBinding).diagnoseUse.setOnClickListener(ActionClickListener(this, DEFAULT_FLAG))

  }

  override fun navigateToMain() {
    val intent = Intent(this, MainActivity::class.java)
    intent.apply {
      // Clears the current task so MainActivity becomes its root and back does not return to
      // settings.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      putExtra("extra_show_splash_screen", false)
    }
    startActivityForResult(intent, -1, null)
  }
}
