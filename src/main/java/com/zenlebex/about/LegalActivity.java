/*
 * Hosts the legal-information fragment and acts as its listener, turning each of its three choices
 * into navigation. The terms choice opens the in-app web view and sends a tracking event, while
 * terms of use and imprint each start their own activity.
 */
package com.zenlebex.about;

import android.content.Intent;
import android.os.Bundle;

import com.zenlebex.R;
import com.zenlebex.core.B4FApp;
import com.zenlebex.core.BaseActivity;
import com.zenlebex.core.WebActivity_;

public class LegalActivity extends BaseActivity implements LegalNavigator.Listener {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_without_drawer);
        fragmentManager.beginTransaction()
                       .replace(R.id.frag_container, LegalFragment.newInstance())
                       .commit();
        setActionBarTitle(R.string.legal_information);
    }

    @Override protected boolean isDrawerDisabled() {
        return true;
    }

    @Override public void openTermsWeb() {
        WebActivity_.builder(this)
                    .withTitle(getString(R.string.legal_information))
                    .withUrl("http://www.shop.example/webshop/about/terms")
                    .start();
        // The tracking event is sent right after the web screen is started and is not tied to the
        // page loading.
        B4FApp.getTracker().track("AGB");
    }

    @Override public void openTermsOfUse() {
        startActivity(new Intent(this, TermsOfUseActivity.class));
    }

    @Override public void openImprint() {
        startActivity(new Intent(this, ImprintActivity.class));
    }
}
