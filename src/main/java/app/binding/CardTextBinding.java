/*
 * Wraps a card root and one text view. It has no lookup logic, so the caller passes both views to
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final TextView text;

    /**
     * Both references are stored without validation.
     */
    public CardTextBinding(MaterialCardView rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
