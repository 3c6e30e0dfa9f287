package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import k4.a_2;

/**
 * getRoot returns the label itself rather than a shared parent. A TextView has no children, so the
 * value view cannot be reached through the root.
 */
public final class LabelValueBinding implements a_2 {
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
}
