/*
 * Binds a root that is itself the promoted-products view, so the root and the single child field
 * hold the same object. No id lookup happens, so this bind never throws the missing-view error.
 */
package app.binding;

import android.view.View;

import com.zenlebex.ui.components.campaigns.views.PromotedProductsView;

import androidx.viewbinding.ViewBinding;

public final class PromotedProductsBinding implements ViewBinding {
    public final PromotedProductsView rootView;

    public final PromotedProductsView promotedProducts;

    public PromotedProductsBinding(PromotedProductsView rootView, PromotedProductsView promotedProducts) {
        this.rootView = rootView;
        this.promotedProducts = promotedProducts;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Makes no lookups, because the root is the promoted-products view.
     */
    public static PromotedProductsBinding bind(View rootView) {
        // If the root is any other view type, this cast throws a ClassCastException.
        PromotedProductsView promotedProducts = (PromotedProductsView) rootView;
        // The same instance fills both fields, so rootView and promotedProducts are always equal.
        return new PromotedProductsBinding(promotedProducts, promotedProducts);
    }
}
