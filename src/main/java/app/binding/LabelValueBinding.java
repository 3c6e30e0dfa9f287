/*
 * Wraps a row from item_label_value whose root is a single TextView. Callers use it through the
 * label and value fields, which both point at that one view, and getRoot returns the same view.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.zenlebex.R;

public final class LabelValueBinding implements ViewBinding {
    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    public LabelValueBinding(@NonNull final TextView label, @NonNull final TextView value) {
        this.label = label;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return label;
    }

    /**
     * The row is one TextView, so label and value are the same view.
     */
    @NonNull
    public static LabelValueBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates the row detached and adds it to the parent only when attachToParent is true. In
        // that case parent must be non-null, because addView is called on it directly. The cast
        // below throws ClassCastException if the layout root is not a TextView.
        View root = inflater.inflate(R.layout.item_label_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TextView text = (TextView) root;
        return new LabelValueBinding(text, text);
    }
}
