/*
 * Adapts a ViewCreator to LayoutInflater.Factory2 by forwarding both of the inflater's callbacks
 * to the creator's one method.
 */
package inflation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

/**
 * Lets a [ViewCreator] serve as the factory of a [LayoutInflater].
 */
class ViewCreatorFactory(private val viewCreator: ViewCreator) : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
        viewCreator.onCreateView(parent, name, context, attrs)

    /**
     * The parentless callback goes through the four-argument overload with a null parent.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)
}
