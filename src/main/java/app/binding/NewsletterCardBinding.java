/*
 * Pairs the newsletter section's LinearLayout container with the binding of the card inside it.
 * CartFragmentBinding.inflate builds both, and getRoot returns the container, not the card.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class NewsletterCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final NewsletterCardContentBinding content;

    public NewsletterCardBinding(@NonNull final LinearLayout root, @NonNull final NewsletterCardContentBinding content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
