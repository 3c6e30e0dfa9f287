/*
 * Shows a bottom sheet with a close button and a container that hosts a WelcomeFragment.
 * onCreateView inflates the layout, checks its views and stores the binding. onViewCreated then
 * hands loginLocation to a new WelcomeFragment, adds it to the container and wires up the close
 * button. loginLocation must be set before the view is created for the value to reach the child.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.DialogFragment
import app.account.MoreMenuClickListener
import app.binding.ImageButtonBinding
import app.scroll.addChildFragment
import com.zenlebex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import onboarding.welcome.WelcomeFragment

class LocalBasketLimitDialog: BottomSheetDialogFragment() {
    /**
     * Stays null until onCreateView succeeds, and onViewCreated relies on it being set by then.
     */
    var binding : ImageButtonBinding? = null
    var loginLocation: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_local_basket_limit, container, false)
        // Views are looked up in the order btnClose, then fragmentContainer. The container is only
        // checked for presence and is not kept in the binding.
        var missingId = R.id.btnClose
        val button = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnClose)
        if (button != null) {
            val layout = view as LinearLayout
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragmentContainer) != null) {
                binding = ImageButtonBinding(layout, button)
                return layout
            }
            missingId = R.id.fragmentContainer
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val welcomeFragment = WelcomeFragment()
        welcomeFragment.loginLocation = loginLocation
        welcomeFragment.fragmentLocation = "alert action"
        // Every call creates a fresh child fragment and adds it under an empty tag.
        addChildFragment(this, welcomeFragment, R.id.fragmentContainer, "")
        binding!!.button.setOnClickListener(MoreMenuClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

}
