/*
 * Lists the user's addresses and sends each edit or addition to AddressActivity for a result.
 * Selecting or updating an address opens it with that address, while asking for a new one opens it
 * empty. The returned address goes back into the list fragment kept in the field, as an addition
 * or an update depending on the request code.
 */
package com.zenlebex.account.addresses;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenlebex.R;
import com.zenlebex.base.SingleFragmentActivity;
import com.zenlebex.cart.AddressesFragment;
import com.zenlebex.cart.AddressesFragment_;
import com.zenlebex.service.model.Address;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

public final class AddressesActivity extends SingleFragmentActivity
    implements AddressesFragment.Listener {

  private final int addRequestCode = 1;
  /**
   * Never assigned, so it holds the int default 0, distinct from addRequestCode 1;
   * onActivityResult relies on the two differing.
   */
  private int editRequestCode;

  private AddressesFragment fragment;

  @Override
  public String getScreenTitle() {
    return getString(R.string.account_addresses);
  }

  @Override
  public Fragment createFragment() {
    fragment = AddressesFragment_.builder().build();
    return fragment;
  }

  private void startAddressActivity(@NotNull Address address) {
    final Intent intent = new Intent(this, AddressActivity.class);
    intent.putExtra(AddressActivity.extras.getExtraKey(), Parcels.wrap(address));
    startActivityForResult(intent, editRequestCode);
  }

  @Override
  public void onAddressSelected(@NotNull Address address, boolean giftShipping) {
    startAddressActivity(address);
  }

  @Override
  public void onAddressUpdated(@NotNull Address address, boolean giftShipping) {
    startAddressActivity(address);
  }

  @Override
  public void onNewAddressRequested(boolean giftShipping) {
    startActivityForResult(new Intent(this, AddressActivity.class), addRequestCode);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      // Only read on RESULT_OK, where AddressActivity always puts the address under this same key.
      Address result = (Address) Parcels.unwrap(data.getParcelableExtra(AddressActivity.extras.getExtraKey()));
      if (requestCode == addRequestCode) {
        fragment.addAddress(result);
      } else if (requestCode == editRequestCode) {
        fragment.updateAddress(result);
      }
    }
  }
}
