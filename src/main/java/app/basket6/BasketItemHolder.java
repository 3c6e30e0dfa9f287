/*
 * Looks up the views of one basket item row once, in the constructor, so binding code can reuse
 * the references. findViewById returns null for any id missing from the given view, so a field can
 * be null if the holder wraps a different layout.
 */
package app.basket6;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlebex.R;
import com.google.android.material.button.MaterialButton;

public final class BasketItemHolder {

    public final RelativeLayout container;

    public final View delete;

    public final ImageView image;

    public final TextView brand;

    public final TextView name;

    public final TextView size;

    public final TextView price;

    public final MaterialButton quantity;

    public BasketItemHolder(View view) {
        container = view.findViewById(R.id.rlBasketItem);
        delete = view.findViewById(R.id.basketProductDelete);
        image = view.findViewById(R.id.basketProductImage);
        brand = view.findViewById(R.id.basketProductBrand);
        name = view.findViewById(R.id.basketProductName);
        size = view.findViewById(R.id.basketProductSize);
        quantity = view.findViewById(R.id.basketProductQuantity);
        price = view.findViewById(R.id.basketProductPrice);
    }

}
