/*
 * Resolves an auth welcome layout and keeps only its title text view. bind first requires a
 * FrameLayout child and then a TextView child, both looked up by id. The first one missing ends
 * the labeled block and produces a NullPointerException naming that id. The container is checked
 * for presence but not stored in the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlebex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WelcomeAuthBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView title;

    public WelcomeAuthBinding(LinearLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is cast to LinearLayout only after both lookups succeed. A root of the wrong type
     * therefore throws a ClassCastException only when both children exist.
     */
    public static WelcomeAuthBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.flWelcomeContainer;
            // This result is used only as a presence check; it is dropped once the lookup
            // succeeds.
            FrameLayout flWelcomeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flWelcomeContainer == null) {
                break missingId;
            }

            // If the container was missing, this line never runs, so the error message names the
            // container's id.
            id = R.id.txtAuthTitle;
            TextView txtAuthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtAuthTitle == null) {
                break missingId;
            }

            return new WelcomeAuthBinding((LinearLayout) rootView, txtAuthTitle);
        }
        // For example, if only txtAuthTitle is missing, id was last set to R.id.txtAuthTitle, and
        // that resource name is used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
