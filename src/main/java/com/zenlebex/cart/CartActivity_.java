/*
 * Wires the cart screen's layout and saved state, and offers an intent builder to start it.
 * onCreate restores the titles field before the parent's onCreate, then sets the drawer-less
 * layout. Every setContentView variant notifies this activity's own notifier. The builder starts
 * the activity for a result through whichever caller it can.
 */
package com.zenlebex.cart;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.zenlebex.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class CartActivity_ extends CartBaseActivity implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after the parent's onCreate, so only code running
        // inside this window registers with this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_without_drawer);
    }

    private void init_(Bundle savedInstanceState) {
        // Titles come back before the parent's onCreate, so the parent already sees restored
        // values.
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

    public static CartActivity_.Builder builder(Context context) {
        return new CartActivity_.Builder(context);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Titles are wrapped with Parceler and read back from the same key in restoreTitles.
        savedInstanceState.putParcelable("titles", Parcels.wrap(titles));
    }

    private void restoreTitles(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            titles = (Parcels.unwrap(savedInstanceState.getParcelable("titles")));
        }
    }

    public static class Builder extends ActivityIntentBuilder<CartActivity_.Builder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public Builder(Context context) {
            super(context, CartActivity_.class);
        }

        /**
         * Order of preference is support fragment, then framework fragment, then activity context;
         * with a non-activity context the activity starts without returning a result. The two
         * fragment fields are never set in this builder, so the context decides.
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

    }

}
