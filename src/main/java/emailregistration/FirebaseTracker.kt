package emailregistration

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets the form scroll inside the bottom sheet: while it is touched, the sheet does not take the
 * gesture for itself.
 */
class FirebaseTracker : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
