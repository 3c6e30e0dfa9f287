/*
 * Account menu screen where every TextView child of item_list gets this activity as its click
 * listener, and onClick routes by view id to the profile, vouchers or addresses screens, or ends
 * with a log-out result. Each resume reports the screen to tracking, but only when the application
 * and its component have the expected types.
 */
package com.zenlebex.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zenlebex.R
import com.zenlebex.account.profile.ProfileActivity
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.components.addresses.AddressListActivity
import com.zenlebex.ui.components.vouchers.VouchersActivity

import app.mvp.BaseActivity
import app.di.AppComponent as AppComponentImpl

import kotlinx.android.synthetic.main.activity_account.*

class AccountActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_account)

        (0 until item_list.childCount)
            .map { item_list.getChildAt(it) }
            .filter { it is TextView }
            .forEach { it.setOnClickListener(this) }

        setTitle(R.string.your_account)

        supportActionBar?.c(true)
    }

    override fun onResume() {
        super.onResume()
        // track the account screen
        val app = application as? B4FApp
        (app?.appComponent() as AppComponentImpl?)?.trackingUtils()?.trackScreen("Dein Konto")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.account_profile -> startActivity(Intent(this, ProfileActivity::class.java))
            // A negative request code means no result is delivered back here, so this behaves like
            // startActivity.
            R.id.account_vouchers -> startActivityForResult(Intent(this, VouchersActivity::class.java), -1, null)
            R.id.account_addresses -> startActivityForResult(Intent(this, AddressListActivity::class.java), -1, null)
            R.id.account_log_out -> {
                // Result code 333 tells the calling activity that the user chose to log out.
                setResult(333)
                finish()
            }
        }
    }
}
