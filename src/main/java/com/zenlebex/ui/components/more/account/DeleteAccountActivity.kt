/*
 * Shows the delete-account screen: the yes button asks the presenter, which opens a confirmation
 * dialog whose positive button calls deleteAccount. The presenter then either calls
 * finishAfterDeletion, which returns ACCOUNT_DELETED to the caller, or calls showError. The no
 * button closes the screen without setting a result.
 */
package com.zenlebex.ui.components.more.account

import android.view.View
import account.DeleteAccountActions
import account.DeleteAccountView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenlebex.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import databinding.ActivityDeleteAccountBinding
import app.binding.ToolbarBinding
import app.di.AppComponent as AppComponentImpl
import androidx.viewbinding.ViewBinding
import app.scroll.showDialogWithDefaults
import app.scroll.showMessageDialog
import app.mvp.BaseActivity
import app.mvp.MvpPresenter as BaseView

class DeleteAccountActivity : BaseActivity(), DeleteAccountView {

    lateinit var deleteAccountPresenter: DeleteAccountPresenter

    /**
     * Same lookup chain as the account screen, with id tracking the view being checked so the
     * exception names the first missing one.
     */
    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_delete_account, null, false)
        // Each required view is looked up in turn; the first missing one is reported by name
        var id = R.id.appBar
        // The app bar is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById(view, R.id.appBar) as AppBarLayout? != null) {
            id = R.id.btnNo
            val btnNo = ViewBindings.findChildViewById(view, R.id.btnNo) as MaterialButton?
            if (btnNo != null) {
                id = R.id.btnYes
                val btnYes = ViewBindings.findChildViewById(view, R.id.btnYes) as MaterialButton?
                if (btnYes != null) {
                    id = R.id.toolbarLayout
                    val toolbarLayout = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
                    if (toolbarLayout != null) {
                        val toolbar = toolbarLayout as MaterialToolbar
                        return ActivityDeleteAccountBinding(
                            view as ConstraintLayout,
                            btnNo,
                            btnYes,
                            ToolbarBinding(toolbar, toolbar)
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getPresenter(): BaseView = deleteAccountPresenter

    override fun injectDependencies() {
        val component = appComponent() as AppComponentImpl
        // The component's cartRepository is passed as the presenter's CheckoutDependencies, whose
        // sessionStore performs the deletion.
        deleteAccountPresenter = DeleteAccountPresenter(component.trackingUtilsProvider.get(), component.cartRepository.get())
    }

    override fun showsBackButton() = true

    override fun setupToolbar() {
        // Relies on createViewBinding having run, since it reads the binding.
        toolbar = (binding as ActivityDeleteAccountBinding).toolbarLayout.rootView
    }

    override fun setupViews() {
        setTitle(R.string.account_delete)

        (binding as ActivityDeleteAccountBinding).btnYes.setOnClickListener {
            // Deletion does not start here; the presenter first shows the confirmation dialog.
            deleteAccountPresenter.onDeleteClicked()
        }
        (binding as ActivityDeleteAccountBinding).btnNo.setOnClickListener {
            // Closing here leaves the result unset, so AccountActivity forwards nothing and stays
            // open.
            finish()
        }
    }

    override fun showDeleteConfirmation() {
        // If the presenter is null or not a DeleteAccountActions, confirming does nothing.
        showDialogWithDefaults(
            this,
            titleRes = R.string.delete_account_alert_dialog_title,
            messageRes = R.string.delete_account_alert_dialog_message,
            negativeButtonRes = R.string.delete_account_alert_dialog_no_btn_text,
            positiveButtonRes = R.string.delete_account_alert_dialog_yes_btn_text,
            positiveButtonAction = { (presenter as DeleteAccountActions?)?.deleteAccount() }
        )
    }

    override fun showError() {
        val message = getString(R.string.error_general_message)
        // The dismiss callback is empty, so the screen stays open after an error and the yes
        // button can be pressed again.
        showMessageDialog(this, message) {}
    }

    override fun finishAfterDeletion() {
        setResult(ACCOUNT_DELETED)
        finish()
    }

    companion object {
        /**
         * Must match ACCOUNT_DELETED in AccountActivity so that activity forwards the result and
         * closes too.
         */
        private const val ACCOUNT_DELETED = 444
    }
}
