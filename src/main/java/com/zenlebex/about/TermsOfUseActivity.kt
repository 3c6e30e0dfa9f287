/*
 * Shows the terms of use in a screen with back navigation by adding a TermsFragment to
 * frag_container.
 */
package com.zenlebex.about

import android.os.Bundle

import com.zenlebex.R

import common.app.about.TermsFragment
import common.app.navigation.NavigationActivity

/**
 * Activity containing the terms of use.
 */
class TermsOfUseActivity : NavigationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_without_drawer)

        // On recreation the fragment manager restores the earlier fragment, so adding it here
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.frag_container, TermsFragment(), null)
            transaction.commit()
        }

        setToolbarTitle(R.string.terms_title)
    }

    override fun hasBackNavigation() = true
}
