/*
 * Shows one address picker and returns the chosen or newly created address to the caller. The
 * caller may pass an address under the shared extra key, and the picker is built from it. Either
 * listener callback ends the activity with RESULT_OK, with the address wrapped back under the same
 * key.
 */
package com.zenlebex.account.addresses;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenlebex.R;
import com.zenlebex.base.SingleFragmentActivity;
import com.zenlebex.cart.AddressPicker;
import com.zenlebex.service.model.Address;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

public final class AddressActivity extends SingleFragmentActivity
        implements AddressPicker.Listener {

    private static String extraKey = "address";

    public final static ExtraKeys extras = new ExtraKeys();
    public final static class ExtraKeys {
        public final String getExtraKey() {
            return AddressActivity.getExtraKey();
        }
    }

    public static String getExtraKey() {
        return extraKey;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.address);
    }

    @Override
    public Fragment createFragment() {
        // getParcelableExtra yields null when the caller put no address, as for a new address, and
        // that null is handed to the picker factory as is.
        return AddressPicker.Factory.create(getIntent().getParcelableExtra(extras.getExtraKey()));
    }

    @Override
    public void onAddressSelected(@NotNull Address address, boolean giftShipping) {
        finishWithAddress(address);
    }

    @Override
    public void onAddressCreated(@NotNull Address address, boolean giftShipping) {
        finishWithAddress(address);
    }

    private void finishWithAddress(@NotNull Address address) {
        final Intent i = new Intent();
        i.putExtra(extras.getExtraKey(), Parcels.wrap(address));
        setResult(RESULT_OK, i);
        finish();
    }
}
