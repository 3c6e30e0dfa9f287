/*
 * A mutable holder for an activity, a pending-layout flag, an optional view and reusable bounds.
 * @JvmField exposes them to Java as plain fields.
 */
package app.ui.callbacks

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity

class TransitionState constructor(activity: FragmentActivity) {

    @JvmField
    val activity: Activity = activity

    @JvmField
    var hasPendingLayout: Boolean = false

    @JvmField
    var view: View? = null

    @JvmField
    val bounds: Rect = Rect()
}
