/*
 * Shows a B4FSnackBarView as a Material transient bottom bar, stripping the default frame's
 * background and padding so only the custom view is visible.
 */
package app.snackbar

import android.view.ViewGroup
import com.zenlebex.ui.common.views.B4FSnackBarView
import com.google.android.material.snackbar.BaseTransientBottomBar
import androidx.core.content.ContextCompat

/**
 * The view is passed twice, once as content and once as the animation callback for showing and
 * hiding.
 */
internal class B4FSnackBar(
    parent: ViewGroup,
    @JvmField val snackBarView: B4FSnackBarView,
    duration: Int,
) : BaseTransientBottomBar<B4FSnackBar>(parent, snackBarView, snackBarView) {

    init {
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        view.setPadding(0, 0, 0, 0)
        // Duration uses the library's duration values.
        setDuration(duration)
    }

    companion object {

        const val NO_FLAGS = 0
    }
}
