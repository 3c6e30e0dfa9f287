/*
 * Holds the views of an address card and resolves them from an already inflated card view. bind
 * looks up each child by resource id in a fixed order and records the id it is currently resolving
 * in a local variable. On the first lookup that returns null it breaks out of a labeled block,
 * turns that id into its resource name and throws a NullPointerException. Only when all eleven
 * child lookups succeed does it call the constructor, with the root view itself used as the card.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenlebex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every reference is public and final, so callers read the views directly and cannot swap them
 * after construction.
 */
public final class AddressCardBinding implements ViewBinding {
    /**
     * The card view that was passed to bind; getRoot returns it.
     */
    public final MaterialCardView rootView;

    public final TextView addressAdditionalInfo;

    public final LinearLayout addressContent;

    public final TextView addressPackStationNumber;

    public final TextView addressPhoneNumber;

    public final TextView addressPostID;

    public final TextView addressPostalCodeAndCity;

    public final TextView addressRecipient;

    public final TextView addressSameAsDeliveryTxt;

    public final TextView addressStreetAndNumber;

    public final MaterialButton editButton;

    public final RadioButton radioButtonAddress;

    /**
     * Stores the references exactly as given and checks none of them, so only bind guarantees that
     * none is null.
     */
    public AddressCardBinding(MaterialCardView rootView, TextView addressAdditionalInfo,
            LinearLayout addressContent, TextView addressPackStationNumber,
            TextView addressPhoneNumber, TextView addressPostID, TextView addressPostalCodeAndCity,
            TextView addressRecipient, TextView addressSameAsDeliveryTxt,
            TextView addressStreetAndNumber, MaterialButton editButton,
            RadioButton radioButtonAddress) {
        this.rootView = rootView;
        this.addressAdditionalInfo = addressAdditionalInfo;
        this.addressContent = addressContent;
        this.addressPackStationNumber = addressPackStationNumber;
        this.addressPhoneNumber = addressPhoneNumber;
        this.addressPostID = addressPostID;
        this.addressPostalCodeAndCity = addressPostalCodeAndCity;
        this.addressRecipient = addressRecipient;
        this.addressSameAsDeliveryTxt = addressSameAsDeliveryTxt;
        this.addressStreetAndNumber = addressStreetAndNumber;
        this.editButton = editButton;
        this.radioButtonAddress = radioButtonAddress;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root must be a MaterialCardView, but that cast runs only after the first lookup
     * succeeds. If addressAdditionalInfo is missing, the caller gets the missing-view
     * NullPointerException and never a ClassCastException.
     */
    public static AddressCardBinding bind(View rootView) {
        // Reassigned before each lookup, so after a break it still holds the id that failed.
        int id;
        // Each break leaves this block and falls through to the error path below it; the only
        // normal exit from the block is the return statement.
        missingId: {
            id = R.id.addressAdditionalInfo;
            // A view that exists under this id but has another type fails this cast with a
            // ClassCastException, not with the missing-view message.
            TextView addressAdditionalInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressAdditionalInfo == null) {
                break missingId;
            }

            // The root is kept as the card itself and is not looked up by id, so it never causes a
            // missing-id error.
            MaterialCardView card_my_address = (MaterialCardView) rootView;

            id = R.id.addressContent;
            LinearLayout addressContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (addressContent == null) {
                break missingId;
            }

            id = R.id.addressPackStationNumber;
            TextView addressPackStationNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressPackStationNumber == null) {
                break missingId;
            }

            id = R.id.addressPhoneNumber;
            TextView addressPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressPhoneNumber == null) {
                break missingId;
            }

            id = R.id.addressPostID;
            TextView addressPostID = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressPostID == null) {
                break missingId;
            }

            id = R.id.addressPostalCodeAndCity;
            TextView addressPostalCodeAndCity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressPostalCodeAndCity == null) {
                break missingId;
            }

            id = R.id.addressRecipient;
            TextView addressRecipient = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressRecipient == null) {
                break missingId;
            }

            id = R.id.addressSameAsDeliveryTxt;
            TextView addressSameAsDeliveryTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressSameAsDeliveryTxt == null) {
                break missingId;
            }

            id = R.id.addressStreetAndNumber;
            TextView addressStreetAndNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressStreetAndNumber == null) {
                break missingId;
            }

            id = R.id.editButton;
            MaterialButton editButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            // This is the last lookup; if it succeeds, no break has happened and every local below
            // is non-null.
            id = R.id.radioButtonAddress;
            RadioButton radioButtonAddress = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioButtonAddress == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order, because several
            // arguments share the type TextView and a swap would still compile.
            return new AddressCardBinding(card_my_address, addressAdditionalInfo,
                    addressContent, addressPackStationNumber, addressPhoneNumber, addressPostID,
                    addressPostalCodeAndCity, addressRecipient, addressSameAsDeliveryTxt,
                    addressStreetAndNumber, editButton, radioButtonAddress);
        }
        // Resources.getResourceName gives the "package:type/entry" name, so the message names the
        // layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if only editButton is missing, id was last set to R.id.editButton, so the
        // message names that entry.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
