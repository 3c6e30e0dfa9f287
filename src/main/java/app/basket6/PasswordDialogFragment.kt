/*
 * Builds a password prompt from the dialog_password layout, with the input validated as required.
 * If errorMessage is set before the dialog is created, it replaces the body text and is shown in
 * red. Confirm clicks go to InputDialogClickListener, which receives the fragment itself and can
 * therefore reach errorMessage and listener.
 */
package app.basket6

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.basket3.ValidationPatterns
import app.scroll.getColor
import app.scroll.inflateLayout
import app.scroll.toggleKeyboard
import com.zenlebex.R
import com.zenlebex.views.CustomTypefaceEditText
import com.zenlebex.views.TextInputLayoutWithValidation

class PasswordDialogFragment : DialogFragment() {

    /**
     * Empty keeps the layout's default body text.
     */
    var errorMessage: String = ""
    var listener: PasswordConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context the layout is null, every later step is skipped through the safe calls,
        // and the AlertDialog gets a null view.
        val layout = context?.let { inflateLayout(it, R.layout.dialog_password) }
        val body = layout?.findViewById<TextView>(R.id.inputDialogBody)
        if (errorMessage.isNotEmpty()) {
            body?.text = errorMessage
            body?.setTextColor(getColor(requireContext(), R.color.red))
        }
        val inputEditLayout = layout?.findViewById<TextInputLayoutWithValidation>(R.id.dialog_text_input_layout)
        val inputEdit = layout?.findViewById<CustomTypefaceEditText>(R.id.inputDialogInput)

        inputEditLayout?.setValidationPattern(ValidationPatterns.REQUIRED, R.string.fill_all_required_fields)

        val confirm = layout?.findViewById<Button>(R.id.buttonConfirm)
        if (layout != null) confirm?.setOnClickListener(InputDialogClickListener(inputEditLayout, inputEdit, this,  layout))

        inputEdit?.requestFocus()
        // The keyboard toggle runs 300 ms later, through the layout's message queue, after focus
        // has been requested.
        layout?.postDelayed({if (layout != null) {layout.toggleKeyboard(true)}}, 300)

        val dialog = AlertDialog.Builder(requireActivity())
            .setView(layout)
        return dialog.create()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface PasswordConfirmListener {
        fun onPasswordConfirmed(password: String)
    }
}
