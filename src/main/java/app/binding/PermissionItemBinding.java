/*
 * Binds a permission row whose root is a RelativeLayout. bind searches the given view for the
 * expander image, the switch and the title, throws a NullPointerException naming the first ID it
 * cannot find, and wraps the results in a binding whose getRoot returns the row itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.zenlebex.R;

import androidx.viewbinding.ViewBinding;

public final class PermissionItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView expander;
    @NonNull
    public final SwitchCompat permissionSwitch;
    @NonNull
    public final AppCompatTextView title;

    public PermissionItemBinding(
            @NonNull final RelativeLayout root,
            @NonNull final ImageView expander,
            @NonNull final SwitchCompat permissionSwitch,
            @NonNull final AppCompatTextView title) {
        this.root = root;
        this.expander = expander;
        this.permissionSwitch = permissionSwitch;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The lookups run in the order expander, switch, title, so when several views are absent the
     * message names the expander. The cast of rootView to RelativeLayout comes last, so a wrong
     * root type fails with ClassCastException only after all three children have been found.
     */
    @NonNull
    public static PermissionItemBinding bind(@NonNull final View rootView) {
        // Set before each lookup so the error message names the ID that failed, in the form
        // package:id/permissionSwitch.
        int id;

        id = R.id.permissionExpander;
        final ImageView permissionExpander = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (permissionExpander == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.permissionSwitch;
        final SwitchCompat permissionSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
        if (permissionSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.permissionTitle;
        final AppCompatTextView permissionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (permissionTitle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        return new PermissionItemBinding((RelativeLayout) rootView,
                permissionExpander, permissionSwitch, permissionTitle);
    }
}
