/*
 * Adds view injection and saved-state handling to the credit card picker. onCreate restores the
 * titles list before the superclass runs, then sets the layout without a drawer. Each
 * setContentView overload ends by calling the injector with this activity as the view finder.
 * onActivityResult sends results for the web view request code to onWebViewResult along with the
 * "url" extra.
 */
package com.zenlebex.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zenlebex.R;

import java.util.List;

import k1.a.a.b.a;
import k1.a.a.b.c;
import k1.c.e2;

public final class CreditCardsPickerActivity_ extends CreditCardsPickerActivity implements a {

    public final c injector = new c();

    private void afterSetContentView_() {
        injector.a((a) this);
    }

    @Override
    public <T extends View> T a(int id) {
        return findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case WEB_VIEW_REQUEST_CODE:
                // When data or its extras are null, an empty Bundle stands in, so getString yields
                // null and onWebViewResult returns early.
                onWebViewResult(resultCode, (((data!= null)&&(data.getExtras()!= null))? data.getExtras(): new Bundle()).getString("url"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier the current one while the superclass is created
        c injector = this.injector;
        c injectorParent = c.b;
        c.b = injector;
        if (savedInstanceState!= null) {
            // Restored before super.onCreate so the superclass already sees the saved titles.
            titles = (List) e2.a(savedInstanceState.getParcelable("titles"));
        }
        super.onCreate(savedInstanceState);
        // Puts the previous value back so the swap covers only super.onCreate; setContentView
        // below runs after it.
        c.b = injectorParent;
        setContentView(R.layout.activity_without_drawer);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Uses the same "titles" key that onCreate reads back.
        savedInstanceState.putParcelable("titles", e2.a(titles));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Like the other two overloads, it ends with afterSetContentView_, so injection follows
        // whichever way content is set.
        m0().b(view, params);
        afterSetContentView_();
    }

}
