/*
 * Holds a MaterialCardView and a RecyclerView as one view binding, with the card as root. The
 * constructor stores both views as given, so the caller must supply views it has already found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardRecyclerBinding2 implements ViewBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final RecyclerView recyclerView;

    public CardRecyclerBinding2(
            @NonNull final MaterialCardView card,
            @NonNull final RecyclerView recyclerView) {
        this.card = card;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The card is the root, so callers that attach or remove this binding move the whole card
        // together with its list.
        return card;
    }
}
