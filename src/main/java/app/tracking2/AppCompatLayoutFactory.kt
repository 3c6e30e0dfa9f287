/*
 * Supplies views during layout inflation. Plain Button, TextView, dialog title and action menu
 * item tags become the app's typeface-aware widgets. Every other tag goes to the activity's
 * AppCompat delegate, so AppCompat widgets are still created for them. [BaseToolbarActivity] wraps
 * it in a [ViewCreatorFactory] and installs it as the inflater's factory before super.onCreate.
 */
package app.tracking2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.ActionMenuItemView
import app.basket3.FontType
import com.zenlebex.views.CustomTypefaceButton
import com.zenlebex.widget.B4FDialogTitle
import com.zenlebex.widget.B4FTextView
import inflation.ViewCreator

class AppCompatLayoutFactory(
    private val appCompatActivity: AppCompatActivity,
) : ViewCreator {
    override fun onCreateView(parent: View?, name: String, context: Context, attributes: AttributeSet): View? {
        // Tags match only as exact strings; e.g. a fully qualified android.widget.Button is not
        // matched and falls through to the delegate.
        val view = when (name) {
            "Button" -> createCustomTypefaceButton(context, attributes)
            "TextView" -> createCustomTextView(context, attributes)
            "androidx.appcompat.widget.DialogTitle" -> createDialogTitleTextView(context, attributes)
            "androidx.appcompat.view.menu.ActionMenuItemView" -> createActionMenuItemView(context, attributes)
            else -> null
        }

        return view ?: appCompatActivity.delegate.createView(parent, name, context, attributes)
    }

    /**
     * Inflates [CustomTypefaceButton], if view `name` is "Button".
     */
    private fun createCustomTypefaceButton(context: Context, attributeSet: AttributeSet): View =
        CustomTypefaceButton(context, attributeSet)

    /**
     * Inflates [B4FTextView], if view `name` is "TextView".
     */
    private fun createCustomTextView(context: Context, attributeSet: AttributeSet): View =
        B4FTextView(context, attributeSet)

    /**
     * Inflates [B4FDialogTitle], if view `name` is "androidx.appcompat.widget.DialogTitle".
     */
    private fun createDialogTitleTextView(context: Context, attributeSet: AttributeSet): View =
        B4FDialogTitle(context, attributeSet, android.R.attr.alertDialogStyle)

    /**
     * Inflates [ActionMenuItemView], if view `name` is "androidx.appcompat.view.menu.ActionMenuItemView".
     */
    private fun createActionMenuItemView(context: Context, attributeSet: AttributeSet): View {
        val actionMenuItemView = ActionMenuItemView(context, attributeSet)
        // Only this widget gets its typeface set in code; the others get only their inflated
        // attributes.
        actionMenuItemView.typeface = FontType.Normal.getTypeface()

        return actionMenuItemView
    }
}
