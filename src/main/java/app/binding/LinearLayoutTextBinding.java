/*
 * Resolves a single text child from a LinearLayout root. bind looks the child up by id and throws
 * a NullPointerException that names the missing resource when it is absent. Only after that does
 * it cast the root and build the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.zenlebex.R;
import androidx.viewbinding.ViewBindings;

public final class LinearLayoutTextBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView text;

    public LinearLayoutTextBinding(LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout, but it is cast only after the lookup succeeds, so a missing
     * child is reported before any ClassCastException.
     */
    public static LinearLayoutTextBinding bind(View rootView) {
        int id = R.id.text;
        // The generic return type is inferred as TextView, so a view of another type here fails
        // with a ClassCastException at this assignment.
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            // Converts the id to its "package:type/entry" name so the message is readable.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LinearLayoutTextBinding((LinearLayout) rootView, text);
    }
}
