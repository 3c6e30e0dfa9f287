/*
 * Binds views, intent extras and saved state to the campaign products screen, and offers an intent
 * builder to start it. On creation it installs its own view-change notifier, reads extras and
 * saved titles, runs the parent's onCreate, then sets the layout. Every setContentView variant
 * then notifies the listener, which looks up the toolbar, collapsing layout and filter button,
 * wires the button's click and calls setupViews. The titles field survives recreation through the
 * saved-state bundle.
 */
package com.zenlebex.campaigns;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenlebex.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class CampaignProductsActivity_ extends CampaignBaseActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the parent's onCreate, so the listener
        // registered in init_ goes to this activity's notifier; the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent's onCreate, so onViewChanged and setupViews run only
        // once extras and restored titles are in place.
        setContentView(R.layout.activity_campaign_products);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        restoreTitles(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CampaignProductsActivity_.Builder builder(Context context) {
        return new CampaignProductsActivity_.Builder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) hasViews.findViewById(R.id.campaign_toolbar_layout);
        this.filterButton = (FloatingActionButton) hasViews.findViewById(R.id.filterButton);
        this.toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar_actionbar);
        // findViewById returns null when the layout lacks the button, so the click listener is
        // attached only if the button exists.
        if (filterButton != null) {
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CampaignProductsActivity_.this.onFilterClicked(v);
                }
            });
        }
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem basketMenuItem = menu.findItem(R.id.menuBasket);
        bindBasketItem(basketMenuItem);
        // The menu is inflated and the basket item bound before the parent call, whose return
        // value decides whether the menu shows.
        return super.onCreateOptionsMenu(menu);
    }

    private void injectExtras() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The product set id is always set, to null when the key is absent, while banner URL
            // and campaign name keep their old value if their key is missing.
            setProductSetId(extras.containsKey("setProductSetId")?extras.getString("setProductSetId"):null);
            if (extras.containsKey("bannerUrl")) {
                bannerUrl = (extras.getString("bannerUrl"));
            }
            if (extras.containsKey("campaignName")) {
                campaignName = (extras.getString("campaignName"));
            }
        }
    }

    /**
     * Each new intent passed to setIntent is read again, so the three fields follow the latest
     * intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("titles", Parcels.wrap(titles));
    }

    private void restoreTitles(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // With no saved bundle, titles keeps whatever value it already has.
            titles = (Parcels.unwrap(savedInstanceState.getParcelable("titles")));
        }
    }

    public static class Builder extends ActivityIntentBuilder<CampaignProductsActivity_.Builder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public Builder(Context context) {
            super(context, CampaignProductsActivity_.class);
        }

        /**
         * Starts for a result through the support fragment if set, else the framework fragment,
         * else the context when it is an activity. A plain context can only start the activity, so
         * no result comes back. Both fragment fields stay null here, as nothing in this builder
         * sets them.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the id under setProductSetId, the same key injectExtras reads.
         */
        public CampaignProductsActivity_.Builder withProductSetId(String productSetId) {
            return ((CampaignProductsActivity_.Builder) super.extra("setProductSetId", productSetId));
        }

        public CampaignProductsActivity_.Builder withBannerUrl(String bannerUrl) {
            return ((CampaignProductsActivity_.Builder) super.extra("bannerUrl", bannerUrl));
        }

        public CampaignProductsActivity_.Builder withCampaignName(String campaignName) {
            return ((CampaignProductsActivity_.Builder) super.extra("campaignName", campaignName));
        }

    }

}
