/*
 * Runs the invite-friends screen: a WebView showing HTML from the server, a share button, a status
 * view for loading and error states, and a toolbar. injectPresenter builds the presenter from the
 * app component, and the presenter then drives the screen through the InviteFriendView callbacks.
 * Page loading moves from showLoading to showHtml or showError. Sharing moves from showProgress to
 * hideProgress, with shareInvitation on success. createBinding inflates the layout and checks each
 * required child before any other method reads it through binding(), so that cast only holds for
 * the InviteFriendBinding built there.
 */
package com.zenlebex.ui.components.invitefriend

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.Base64
import android.view.View
import android.webkit.WebView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenlebex.R
import com.zenlebex.ui.common.views.StatusView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import contract.InviteFriendPresenterApi
import contract.InviteFriendView
import databinding.InviteFriendBinding
import app.binding.StatusBinding
import app.binding.ToolbarBinding
import app.di.AppComponent as AppComponentImpl
import app.ui.callbacks.LoadingDialog
import androidx.viewbinding.ViewBinding
import app.scroll.setVisibleIf
import app.mvp.BaseActivity
import app.mvp.MvpPresenter
import app.remote.RemoteRepositoryUseCaseB
import app.remote.TellAFriendLoader

class InviteFriendActivity : BaseActivity(), InviteFriendView {

    /**
     * A new dialog is assigned in showProgress, so hideProgress is valid only after a showProgress
     * call, because reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var progress: LoadingDialog
    /**
     * Assigned in injectPresenter, so this must run before getPresenter or a click on the share
     * button reads the field.
     */
    lateinit var inviteFriendPresenter: InviteFriendPresenter

    /** The base's binding as the type this screen inflates. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewBinding> binding(): T = binding as T

    override fun getPresenter(): MvpPresenter {
        return inviteFriendPresenter
    }

    override fun injectPresenter() {
        // Throws ClassCastException if the base's component is not this AppComponentImpl. One
        // cartRepository instance is fetched for each of the two loaders that need it.
        inviteFriendPresenter = (component as AppComponentImpl).run {
            InviteFriendPresenter(trackerSource.get(), RemoteRepositoryUseCaseB(cartRepository.get()), TellAFriendLoader(cartRepository.get()), createUserRepository())
        }
    }

    override fun isHomeEnabled(): Boolean {
        return true
    }

    override fun initToolbar() {
        // Depends on createBinding having produced the InviteFriendBinding.
        toolbar = binding<InviteFriendBinding>().toolbarLayout.rootView
    }

    override fun setupViews() {
        setTitle(getString(R.string.invite_friends))
        // Scripts embedded in the loaded HTML only run with this enabled.
        binding<InviteFriendBinding>().inviteWebView.settings.javaScriptEnabled = true
        binding<InviteFriendBinding>().inviteWebView.requestFocus()
        binding<InviteFriendBinding>().buttonInviteFriend.setOnClickListener { _ -> inviteFriendPresenter.onShareClicked() }
    }

    override fun showHtml(html: String) {
        // Encoding the markup as Base64 and passing "base64" keeps characters such as '#' or '%'
        // from being read as URL syntax by loadData. NO_WRAP keeps line breaks out of the encoded
        // text. Once loaded, the status view is hidden and the content is shown.
        binding<InviteFriendBinding>().inviteWebView.loadData(Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), "text/html; charset=utf-8", "base64")
        binding<InviteFriendBinding>().stateLayout.statusView.hide()
        binding<InviteFriendBinding>().inviteWebView.setVisibleIf(true)
        binding<InviteFriendBinding>().buttonInviteFriend.setVisibleIf(true)
    }

    /**
     * Hides the content and shows the error state. If no presenter is attached, the nullable cast
     * yields null and retry does nothing.
     */
    override fun showError() {
        binding<InviteFriendBinding>().inviteWebView.setVisibleIf(false)
        binding<InviteFriendBinding>().buttonInviteFriend.setVisibleIf(false)
        binding<InviteFriendBinding>().stateLayout.statusView.showError(
            onRetry = { (attachedPresenter as InviteFriendPresenterApi?)?.onRetry() }
        )
    }

    /**
     * Content stays hidden until showHtml makes it visible again.
     */
    override fun showLoading() {
        binding<InviteFriendBinding>().inviteWebView.setVisibleIf(false)
        binding<InviteFriendBinding>().buttonInviteFriend.setVisibleIf(false)
        binding<InviteFriendBinding>().stateLayout.statusView.showLoading()
    }

    override fun showProgress() {
        // Each call creates and shows a fresh dialog, replacing the reference that hideProgress
        // dismisses.
        progress = LoadingDialog(this, R.string.loading)
        progress.show()
    }

    override fun hideProgress() {
        progress.dismiss()
    }

    override fun createBinding(): ViewBinding {
        // Inflated without a parent, and its root must be a ConstraintLayout for the cast below.
        val view = layoutInflater.inflate(R.layout.activity_invite_friend, null, false)
        // id of the view that is checked next, reported if it is missing
        var missingId = R.id.appbar
        // missingId is advanced before each lookup, so a failure reports the first absent view.
        // For example, with appbar present and the button missing, the error names
        // buttonInviteFriend. The app bar is only checked and is not kept in the binding.
        if ((ViewBindings.findChildViewById(view, R.id.appbar) as AppBarLayout?) != null) {
            missingId = R.id.buttonInviteFriend
            val button = ViewBindings.findChildViewById(view, R.id.buttonInviteFriend) as MaterialButton?
            if (button != null) {
                missingId = R.id.inviteWebView
                val webView = ViewBindings.findChildViewById(view, R.id.inviteWebView) as WebView?
                if (webView != null) {
                    missingId = R.id.stateLayout
                    val stateLayout = ViewBindings.findChildViewById(view, R.id.stateLayout) as View?
                    if (stateLayout != null) {
                        // The stateLayout view must be a StatusView or the cast throws
                        // ClassCastException. The same view serves as both root and status view of
                        // StatusBinding.
                        val statusView = stateLayout as StatusView
                        val statusBinding = StatusBinding(statusView, statusView)
                        missingId = R.id.toolbarLayout
                        val toolbarLayout = ViewBindings.findChildViewById(view, R.id.toolbarLayout) as View?
                        if (toolbarLayout != null) {
                            // The same rule applies here: the toolbarLayout view must itself be a
                            // MaterialToolbar.
                            val toolbar = toolbarLayout as MaterialToolbar
                            val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                            return InviteFriendBinding(view as ConstraintLayout, button, webView, statusBinding, toolbarBinding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun shareInvitation(shareSubject: String, shareBody: String, url: String) {
        // The body is the share text, a blank line, this label and the link. For example, "Hi",
        // label "L" and url "U" give "Hi\n\nL\nU".
        val shareRefViaMail = getString(R.string.taf_link_label)
        // open a native share intent
        val body = "$shareBody\n\n$shareRefViaMail\n$url"

        val ShareCompat = Intent().setAction(Intent.ACTION_SEND)
        // The calling package is recorded under both the androidx and the support-library key
        // names.
        ShareCompat.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", packageName)
        ShareCompat.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", packageName)
        // NEW_DOCUMENT lets the chosen target open as its own entry in recents.
        ShareCompat.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        var contextWrapper: Context = this
        // Unwraps ContextWrapper layers until an Activity appears. Since this is already an
        // Activity, the loop exits at once and callingActivity is this screen.
        while (contextWrapper !is Activity && contextWrapper is ContextWrapper) {
            contextWrapper = contextWrapper.baseContext
        }
        val callingActivity = when (contextWrapper) {
            is Activity -> contextWrapper
            else -> null
        }
        if (callingActivity != null) {
            val componentName = callingActivity.componentName
            ShareCompat.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
            ShareCompat.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
        }
        // The shared content is plain text with a subject. Removing the stream extra, clip data
        // and read-URI grant ensures no attachment or URI permission travels with it.
        ShareCompat.type = "text/plain"
        ShareCompat.putExtra(Intent.EXTRA_TEXT, body as CharSequence)
        ShareCompat.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
        ShareCompat.setAction(Intent.ACTION_SEND)
        ShareCompat.removeExtra(Intent.EXTRA_STREAM)
        ShareCompat.clipData = null
        ShareCompat.flags = ShareCompat.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()

        // The chooser has no title, so the system picks its default.
        startActivity(Intent.createChooser(ShareCompat, null))
    }
}
