/*
 * Single-fragment screen titled with the tracking opt-out string that hosts a new
 * TrackingOptOutFragment each time createFragment is called.
 */
package com.zenlebex.tracking

import androidx.fragment.app.Fragment

import com.zenlebex.R

import app.mvp.SingleFragmentActivity
import common.app.tracking.TrackingOptOutFragment

class TrackingOptOutActivity : SingleFragmentActivity() {
    override fun getScreenTitle(): String {
        return getString(R.string.tracking_optout)
    }

    override fun createFragment(): Fragment {
        return TrackingOptOutFragment()
    }
}
