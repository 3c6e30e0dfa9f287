/*
 * Account screen with a single vouchers fragment, titled with the account-vouchers string; the
 * base class hosts the fragment created here.
 */
package com.zenlebex.account.vouchers;

import android.support.v4.app.Fragment;

import com.zenlebex.R;
import com.zenlebex.base.SingleFragmentActivity;
import com.zenlebex.vouchers.VouchersFragment;

public final class VouchersActivity extends SingleFragmentActivity {

    @Override
    public String getScreenTitle() {
        return getString(R.string.account_vouchers);
    }

    @Override
    public Fragment createFragment() {
        return VouchersFragment.newInstance();
    }
}
