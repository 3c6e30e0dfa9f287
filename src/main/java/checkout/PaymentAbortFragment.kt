/*
 * Shows a payment-abort screen with an error text and a toolbar whose back arrow triggers the
 * activity's back handling. onCreateView inflates the layout and builds the binding by hand.
 * onViewCreated fills the binding from errorMessage, and onDestroyView drops it, so the binding
 * exists only between those lifecycle points.
 */
package checkout

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.binding.PaymentAbortBinding
import app.binding.ToolbarBinding
import com.zenlebex.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/** A simple [Fragment] subclass. */
class PaymentAbortFragment : Fragment() {

    companion object {
        const val DEFAULT_REQUEST = 0
    }

    /**
     * Read only in onViewCreated, so it must be set before the view is created; later changes
     * never reach the shown text.
     */
    var errorMessage = ""
    var binding: PaymentAbortBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_payment_abort, container, false)
        // id of the first required child view that is missing
        var missingId = R.id.app_bar_layout
        // Each lookup advances missingId before the next one, so a failure reports the first
        // absent view. For example, if app_bar_layout is present but textViewError is absent, the
        // exception names textViewError.
        if ((ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout) as AppBarLayout?) != null) {
            missingId = R.id.textViewError
            val textViewError = ViewBindings.findChildViewById<View>(view, R.id.textViewError) as TextView?
            if (textViewError != null) {
                missingId = R.id.toolbarLayout
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
                if (toolbarView != null) {
                    val toolbar = toolbarView as MaterialToolbar
                    // These casts assume the root is a CoordinatorLayout and toolbarLayout is a
                    // MaterialToolbar; any other type throws ClassCastException.
                    val layout = view as CoordinatorLayout
                    // The same toolbar fills both ToolbarBinding slots.
                    binding = PaymentAbortBinding(layout, textViewError, ToolbarBinding(toolbar, toolbar))
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; the !! uses below rely
        // on onCreateView having run first.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.textViewError.text = errorMessage
        binding!!.toolbarLayout.toolbarActionbar.run {
            setTitle(R.string.open_order)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
