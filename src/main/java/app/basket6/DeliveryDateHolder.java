/*
 * Keeps the row's context and its campaign delivery date text view, both taken from the view
 * passed to the constructor.
 */
package app.basket6;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlebex.R;

public final class DeliveryDateHolder {

    public final Context context;

    public final TextView deliveryDate;

    public DeliveryDateHolder(View view) {
        context = view.getContext();
        deliveryDate = view.findViewById(R.id.txt_campaign_delivery_date);
    }

}
