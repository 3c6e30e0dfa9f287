/*
 * Shows a bottom-sheet message with a title, a body and one button, built on the hooks of
 * PresenterHolder. createBinding inflates the layout and checks that its three views exist,
 * initPresenter creates the presenter that getPresenter returns, and initViews fills the views
 * from titleText and bodyText. Callers must set both texts before the views are bound, or reading
 * the lateinit fields throws.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.mvp.MvpPresenter
import app.mvp.PresenterHolder
import app.binding.DialogBottomSheetMessageBinding
import app.click.SwitchClickListener
import com.zenlebex.R
import com.zenlebex.ui.common.dialogs.BottomSheetMessageDialogPresenter
import com.google.android.material.button.MaterialButton

class BottomSheetMessageDialog : PresenterHolder(), BottomSheetMessageView {
    /**
     * Only initPresenter assigns this, so getPresenter throws UninitializedPropertyAccessException
     * if it is called first.
     */
    internal lateinit var bottomSheetMessageDialogPresenter: BottomSheetMessageDialogPresenter
    lateinit var titleText: String
    lateinit var bodyText: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_bottom_sheet_message, container, false)
        // missingId follows the view currently being looked up, so the exception names the first
        // absent view in the order body, button, title.
        var missingId = R.id.bottomSheetMessageBody
        val body = ViewBindings.findChildViewById<TextView>(view, R.id.bottomSheetMessageBody)
        if (body != null) {
            missingId = R.id.bottomSheetMessageButton
            val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.bottomSheetMessageButton)
            if (button != null) {
                missingId = R.id.bottomSheetMessageTitle
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.bottomSheetMessageTitle)
                if (title != null) {
                    // Throws ClassCastException if the layout root is not a LinearLayout.
                    return DialogBottomSheetMessageBinding(view as LinearLayout, body, button, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each line casts binding again, so all three assignments need createBinding to have returned
     * this binding type.
     */
    override fun bindContent() {
        (binding as DialogBottomSheetMessageBinding).title.text = titleText
        (binding as DialogBottomSheetMessageBinding).body.text = bodyText
        (binding as DialogBottomSheetMessageBinding).button.setOnClickListener(SwitchClickListener(this, 1))
    }

    override fun getPresenter(): MvpPresenter = bottomSheetMessageDialogPresenter

    override fun initViews() = bindContent()

    override fun initPresenter() {
        bottomSheetMessageDialogPresenter = BottomSheetMessageDialogPresenter()
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
