/*
 * Couples a MaterialCardView root with one RecyclerView. There is no bind method, so whoever
 * constructs it supplies both views, and getRoot returns the card.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardRecyclerListingBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final RecyclerView recyclerView;

    /**
     * Keeps both references unchecked, so null values are stored as they are.
     */
    public CardRecyclerListingBinding(MaterialCardView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
