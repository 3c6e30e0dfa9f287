/*
 * Single-fragment screen that hosts a ProfileFragment under the account profile title from string
 * resources.
 */
package com.zenlebex.account.profile

import androidx.fragment.app.Fragment

import com.zenlebex.R

import app.mvp.SingleFragmentActivity
import common.app.profile.ProfileFragment

class ProfileActivity : SingleFragmentActivity() {

    override fun getScreenTitle(): String = getString(R.string.account_profile)

    override fun createFragment(): Fragment = ProfileFragment()
}
