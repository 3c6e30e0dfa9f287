package campaign

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

/**
 * Shows the dialog on the activity when run.
 */
class DelayedShowRunnable(private val activity: AppCompatActivity, private val dialog: DialogFragment) : Runnable {

    override fun run() {
        dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)
    }
}
