/*
 * Extends VerticalProductsActivity to copy the title and productSetId intent extras into fields
 * before the superclass onCreate, and to copy them again whenever setIntent is called. It also
 * wires the filter button's click to onFilterButtonClicked and inflates main_menu into the options
 * menu. Each setContentView variant passes this activity to delegate.a. The nested IntentBuilder
 * adds the two extras under the same keys readIntentExtras reads, then starts the activity with or
 * without a request code.
 */
package com.zenlebex.verticals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.zenlebex.R;

public final class VerticalProductsActivity_
    extends com.zenlebex.verticals.VerticalProductsActivity
    implements org.a.a.b.a_2, org.a.a.b.b_2
{

    private final org.a.a.b.c_2 delegate = new org.a.a.b.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The c_2.a result is passed back after super.onCreate, so the swap covers only
        // injectSavedState and the superclass onCreate. Because injectSavedState runs first, title
        // and productSetId are already set by the time the superclass onCreate runs.
        org.a.a.b.c_2 previousNotifier = org.a.a.b.c_2.a(delegate);
        injectSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.b.c_2.a(previousNotifier);
    }

    private void injectSavedState(Bundle savedInstanceState) {
        org.a.a.b.c_2.a(((org.a.a.b.b_2) this));
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        delegate.a(((org.a.a.b.a_2) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        delegate.a(((org.a.a.b.a_2) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        delegate.a(((org.a.a.b.a_2) this));
    }

    public static VerticalProductsActivity_.IntentBuilder intentBuilder(Context context) {
        return new VerticalProductsActivity_.IntentBuilder(context);
    }

    /**
     * Looks up filterButton through hasViews. When the layout lacks that id, the field stays null
     * and no listener is set, so other code touching filterButton has to allow for null.
     */
    @Override
    public void a(org.a.a.b.a_2 hasViews) {
        filterButton = ((FloatingActionButton) hasViews.findViewById(R.id.filterButton));
        if (filterButton!= null) {
            filterButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VerticalProductsActivity_.this.onFilterButtonClicked(view);
                }

            }
            );
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu items are inflated before super runs, so the superclass sees main_menu's items, and
        // its return value decides whether the menu is shown.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        {
            Bundle extras = intent.getExtras();
            if (extras!= null) {
                // Each field is written only when its key is present, so a missing extra keeps the
                // previous value. For example, an intent carrying only title leaves productSetId
                // as it was.
                if (extras.containsKey("title")) {
                    title = extras.getString("title");
                }
                if (extras.containsKey("productSetId")) {
                    productSetId = extras.getString("productSetId");
                }
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // This keeps title and productSetId in step with the latest intent, though values missing
        // from the new intent are not cleared.
        readIntentExtras();
    }

    public static class IntentBuilder
        extends org.a.a.a.a_2<VerticalProductsActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, VerticalProductsActivity_.class);
        }

        @Override
        public org.a.a.a.e_2 a(int requestCode) {
            // The launch is tried in this order: the support fragment, then the platform fragment,
            // then b when it is an Activity. The final startActivity branch takes no request code,
            // so no result is returned there.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(c, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(c, requestCode, a);
                } else {
                    if (b instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
                    } else {
                        b.startActivity(c, a);
                    }
                }
            }
            return new org.a.a.a.e_2(b);
        }

        public VerticalProductsActivity_.IntentBuilder withTitle(String title) {
            // This key must stay identical to the one readIntentExtras checks with containsKey, or
            // the title never reaches the field.
            return super.a("title", title);
        }

        public VerticalProductsActivity_.IntentBuilder withProductSetId(String productSetId) {
            // This key must likewise match the productSetId lookup in readIntentExtras.
            return super.a("productSetId", productSetId);
        }

    }

}
