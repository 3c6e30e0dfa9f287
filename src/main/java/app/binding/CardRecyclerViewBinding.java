/*
 * Holds a card root and the RecyclerView inside it. With no bind method, the caller constructs it
 * from both views, and getRoot hands back the card.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardRecyclerViewBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final RecyclerView recyclerView;

    /**
     * No checks are made, so a null argument is stored unchanged.
     */
    public CardRecyclerViewBinding(MaterialCardView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
