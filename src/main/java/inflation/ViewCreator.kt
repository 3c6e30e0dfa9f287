package inflation

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Creates the view for a layout tag, or returns null to leave the tag to the default inflation.
 */
interface ViewCreator {
    fun onCreateView(parent: View?, name: String, context: Context, attributes: AttributeSet): View?
}
