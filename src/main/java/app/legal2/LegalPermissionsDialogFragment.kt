/*
 * Shows a bottom-sheet dialog asking the user to accept legal permissions; it cannot be closed by
 * back press, outside touch or cancel. Dependencies are built in injectDependencies, and the
 * presenter is handed to the PresenterHolder base through getPresenter. Accepting records the
 * choice through the presenter, while adjusting opens LegalPermissionsActivity for a result.
 * Either path ends by dismissing the dialog and notifying the host activity if it implements
 * OnPermissionsAcceptedListener.
 */
package app.legal2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogLegalPermissionsBinding
import app.di.AppComponent
import app.legal.LegalPermissionsRepository
import app.legal.LegalPermissionsWriter
import app.mvp.PresenterHolder
import com.zenlebex.R
import com.zenlebex.ui.components.legal.permissions.LegalPermissionsActivity
import com.zenlebex.ui.components.legal.permissions.LegalPermissionsDialogPresenter
import com.google.android.material.bottomsheet.BottomSheetDialog

class LegalPermissionsDialogFragment :
    PresenterHolder(),
    LegalPermissionsDialogView {

    /**
     * Assigned in injectDependencies. Reading it earlier, for example from a click or from
     * getPresenter, throws.
     */
    lateinit var legalPermissionsDialogPresenter: LegalPermissionsDialogPresenter

    override fun setupClickListeners() {
        (requireBinding() as DialogLegalPermissionsBinding).btnAcceptAndContinue
            .setOnClickListener {
                // The presenter is told first, then the dialog closes, then the host is notified.
                // A host that does not implement the listener gets no callback.
                legalPermissionsDialogPresenter.onAcceptClick()
                dialog?.dismiss()
                (activity as? OnPermissionsAcceptedListener)?.onPermissionsAccepted()
            }

        (requireBinding() as DialogLegalPermissionsBinding).btnAdjustSettings
            .setOnClickListener {
                // Opens the settings screen with edit mode off. Only an OK result under this
                // request code is handled in onActivityResult.
                startActivityForResult(
                    Intent(activity, LegalPermissionsActivity::class.java).apply(
                        EditModeDisabler,
                    ),
                    CHANGE_PERMISSIONS_REQUEST_CODE,
                )
            }
    }

    interface OnPermissionsAcceptedListener {
        fun onPermissionsAccepted()
    }

    override fun injectDependencies() {
        val component = component as AppComponent
        legalPermissionsDialogPresenter = LegalPermissionsDialogPresenter(
            prefs = component.createStorage(),
            trackerService = component.trackerSource.get(),
            permissionRepository = LegalPermissionsRepository(
                gson = component.gson.get(),
                prefs = component.createStorage(),
            ),
            writer = LegalPermissionsWriter(component.createStorage()),
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogLegalPermissionsBinding {
        return DialogLegalPermissionsBinding.bind(
            inflater.inflate(
                R.layout.dialog_legal_permissions,
                container,
                false,
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog runs, because the dialog is built with the
        // theme it produces.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NonDismissibleBottomSheetDialog(requireContext(), theme)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // A cancelled result or any other request code leaves the dialog open.
            resultCode == Activity.RESULT_OK &&
                requestCode == CHANGE_PERMISSIONS_REQUEST_CODE -> {
                dialog?.dismiss()
                (activity as? OnPermissionsAcceptedListener)?.onPermissionsAccepted()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Cancelling is turned off before super.onCreate and back presses are ignored, so the two
     * buttons are the only way out.
     */
    class NonDismissibleBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
        override fun onCreate(savedInstanceState: Bundle?) {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            super.onCreate(savedInstanceState)
        }

        override fun onBackPressed() {
            // do nothing
        }
    }

    override fun getPresenter(): LegalPermissionsPresenterView {
        return legalPermissionsDialogPresenter
    }

    companion object {
        private const val CHANGE_PERMISSIONS_REQUEST_CODE = 1

        const val DEFAULT_STYLE = 0
    }
}
