package unnamed

import android.app.Activity
import android.view.View

/**
 * The style-guide screen's buttons; [which] tells them apart: 0 closes the screen. 1 (components) and 2 (typography)
 * would open the style guide's component and typography screens, which are not in this tree, so they do nothing.
 */
class StylesClickListener(private val which: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (which == 0) activity.finish()
    }
}
