/*
 * Pairs a card root with a RecyclerView. It has no bind method, so callers build it directly from
 * both views, and getRoot returns the card.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardRecyclerBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final RecyclerView recyclerView;

    /**
     * Stores both views as given, with no null or type checks.
     */
    public CardRecyclerBinding(MaterialCardView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
