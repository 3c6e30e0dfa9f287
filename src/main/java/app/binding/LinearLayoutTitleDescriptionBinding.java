/*
 * Binds a title-and-description row from an inflated view: bind looks up the two text children by
 * resource ID and builds the binding, or throws naming the first ID it could not find. The root
 * LinearLayout fills both rootLayout and settingsOption.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlebex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearLayoutTitleDescriptionBinding implements ViewBinding {

    public final TextView descriptionText;
    public final TextView titleText;
    public final LinearLayout settingsOption;
    public final LinearLayout rootLayout;

    public LinearLayoutTitleDescriptionBinding(LinearLayout rootLayout, LinearLayout contentLayout, TextView descriptionText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.settingsOption = contentLayout;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public static LinearLayoutTitleDescriptionBinding bind(View rootView) {
        // The cast throws ClassCastException if the root is not a LinearLayout, before any child
        // lookup runs.
        LinearLayout contentLayout = (LinearLayout) rootView;

        // id always holds the ID being looked up, so after the labeled block it names the view
        // that was not found. For example, a found description with a null title leaves id =
        // R.id.txtTitle.
        int id;
        missingId:
        {
            id = R.id.txtDescription;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtDescription);
            if (descriptionText != null) {
                id = R.id.txtTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
                if (titleText != null) {
                    return new LinearLayoutTitleDescriptionBinding(contentLayout, contentLayout, descriptionText, titleText);
                }
            }
            // Reached only when a lookup returned null; leaving the block moves on to build the
            // error message.
            break missingId;
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
