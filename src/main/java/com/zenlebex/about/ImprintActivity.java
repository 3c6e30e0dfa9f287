/*
 * Shows the imprint screen: a drawer-less activity whose fragment container holds an
 * ImprintFragment, titled with the imprint string.
 */
package com.zenlebex.about;

import android.os.Bundle;

import com.zenlebex.R;
import com.zenlebex.core.BaseActivity;

public final class ImprintActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_without_drawer);
        this.fragmentManager.beginTransaction().replace(R.id.frag_container, new ImprintFragment()).commit();
        setActionBarTitle(R.string.imprint);
    }

    /**
     * Returning true keeps the navigation drawer off for this screen.
     */
    @Override protected boolean isDrawerDisabled() {
        return true;
    }
}
