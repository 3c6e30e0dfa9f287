/*
 * Restores and saves OrdersActivity's titles list through Parceler and provides an intent builder
 * for the activity. titles is read back from saved state before super.onCreate, so it is already
 * set while the superclass creates itself. onSaveInstanceState writes it under the same key.
 * onCreate sets no layout, and the setContentView overloads only notify this instance's notifier,
 * on which this class registers no listener.
 */
package com.zenlebex.orders;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class OrdersActivity_ extends OrdersActivity
        implements HasViews {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Restoring before super.onCreate means the superclass can read titles during creation.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Unlike the other wrappers, no layout is set here, so the content view is left to the
        // superclass.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initialize(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new OrdersActivity_.IntentBuilder_(context);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "titles" must match restoreState.
        outState.putParcelable("titles", Parcels.wrap(titles));
    }

    private void restoreState(Bundle savedInstanceState) {
        // On first launch savedInstanceState is null, so the restore is skipped and titles keeps
        // its initial value.
        if (savedInstanceState != null) {
            // The cast is unchecked, so the list's element type is not verified here.
            titles = (List<String>) Parcels.unwrap(savedInstanceState.getParcelable("titles"));
        }
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, OrdersActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The launch falls back in order: support fragment, fragment, Activity context, then
            // plain startActivity, which drops requestCode and returns no result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }

            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
