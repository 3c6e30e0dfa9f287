/*
 * Shows a plain alert dialog built from three Bundle arguments that Factory.create writes.
 * onCreateDialog reads them and sends the tracking event, so the event goes out each time the
 * dialog is created, including when the fragment is rebuilt.
 */
package app.basket.add

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zenlebex.R
import com.zenlebex.core.B4FApp

/**
 * The note shown after products were put into the basket: the given title under an attention
 * image, closed with OK. Showing it is tracked under trackingEventName.
 */
class AddToBasketFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        // When getTracker gives null, the ?. skips the event but the dialog is still built.
        B4FApp.getTracker()?.trackEvent("Warenkorb", arguments.getString(ARG_TRACKING_EVENT))
        // A missing title shows as empty text. The only button is OK, which has no listener and
        // just closes the dialog.
        return AlertDialog.Builder(requireContext())
            .setIcon(arguments.getInt(ARG_ATTENTION_IMAGE))
            .setTitle(arguments.getString(ARG_TITLE).orEmpty())
            .setPositiveButton(R.string.ok, null)
            .create()
    }

    object Factory {
        fun create(localTag: String, trackingEventName: String, @DrawableRes attentionImageRes: Int) =
            AddToBasketFragment().apply {
                // The values are kept in the arguments Bundle, so they survive the fragment being
                // recreated.
                arguments = Bundle().apply {
                    putString(ARG_TITLE, localTag)
                    putString(ARG_TRACKING_EVENT, trackingEventName)
                    putInt(ARG_ATTENTION_IMAGE, attentionImageRes)
                }
            }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_TRACKING_EVENT = "trackingEventName"
        private const val ARG_ATTENTION_IMAGE = "attentionImageRes"
    }
}
