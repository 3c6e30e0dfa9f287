/*
 * Pairs a TextView root with a text field. There is no bind method, so the caller decides whether
 * the two are the same view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {
    public final TextView rootView;

    public final TextView text;

    /**
     * Both references are stored unchecked.
     */
    public TextPairBinding2(TextView rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
