/*
 * Wraps OnBoardingActivity so that, once the onboarding layout is set, txtVersion is bound and the
 * superclass's initViews and initContent run, and so that updateUi is dispatched through the
 * AndroidAnnotations UI thread executor. onCreate swaps in this instance's notifier and registers
 * the activity as its listener. It then sets the layout. Every setContentView overload notifies
 * that notifier, which calls back into onViewChanged. IntentBuilder_ builds the intent that opens
 * this activity.
 */
package com.zenlebex.onboarding;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlebex.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnBoardingActivity_ extends com.zenlebex.onboarding.OnBoardingActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Each activity instance has its own notifier, so the listener registered during onCreate is
     * attached here rather than to whichever notifier was current before.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previously current notifier is saved and put back after super.onCreate, so
        // registrations made during creation land on viewChangedNotifier_ and other components are
        // left untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the swap is undone. The overridden setContentView notifies the instance
        // field directly, so onViewChanged still fires.
        setContentView(R.layout.onboarding_activity);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static OnBoardingActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new OnBoardingActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // txtVersion is assigned first so that the two init calls below can use it. If the layout
        // lacks the id, findViewById returns null and the cast passes that null through.
        txtVersion = (TextView) hasViews.findViewById(R.id.txt_version);

        initViews();
        initContent();
    }

    // Runs the superclass implementation on the UI thread.
    @Override
    protected void updateUi(final int type) {
        // type is final so that the Runnable can read it when the executor runs the task.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OnBoardingActivity_.super.updateUi(type);
            }
        }, 0);

    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, OnBoardingActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: support fragment, framework fragment, Activity
            // context, then any other Context. The last branch uses startActivity, so requestCode
            // is dropped and no result comes back. The support fragment branch does not pass
            // lastOptions.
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
