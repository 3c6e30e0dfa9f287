/*
 * Wraps a non-cancelable AlertDialog whose message comes from a string resource placed in the
 * progress layout, so callers must call dismiss themselves. If inflation returns null, the dialog
 * is built with no custom view.
 */
package app.ui.callbacks

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.scroll.inflateLayout
import com.zenlebex.R

class LoadingDialog(context: Context, @StringRes messageResourceId: Int) {

    private val dialog: AlertDialog

    init {
        val layout = inflateLayout(context, R.layout.progress)
        layout?.findViewById<TextView>(R.id.text)?.setText(messageResourceId)

        val builder = AlertDialog.Builder(context)
        builder.setView(layout)

        dialog = builder.create()
        dialog.setCancelable(false)
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
