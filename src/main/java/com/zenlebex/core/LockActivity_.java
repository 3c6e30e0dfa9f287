/*
 * Shows a lock screen with the onboarding layout and an optional message taken from the launching
 * intent. Before the superclass onCreate runs, the message extra is read and the activity
 * registers itself as a listener on its own view-change notifier. Setting the content view
 * afterwards therefore calls onViewChanged, which runs initViews on the inflated views. The nested
 * builder adds the message extra and picks how the screen is started.
 */
package com.zenlebex.core;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.zenlebex.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockActivity_ extends LockActivity implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one until the superclass onCreate
        // returns, so the registration in restoreState lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, whose notify reaches onViewChanged and so initViews;
        // initViews therefore runs after super.onCreate.
        setContentView(R.layout.onboarding_activity);
    }

    private void restoreState(Bundle savedInstanceState) {
        readIntentExtras();
        // Registration attaches to whichever notifier is current, which at this point is
        // onViewChangedNotifier_. Moving this call outside the onCreate window would attach the
        // listener to a different notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super has set the layout, so initViews sees the new views.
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

    public static LockActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new LockActivity_.IntentBuilder(context);
    }

    private void readIntentExtras() {
        // If the extras are null or the "message" key is missing, message keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("message")) {
            message = extras_.getString("message");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent refreshes message if it carries the key.
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called from the notifier once the content view exists, so initViews can look up views.
        initViews();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<LockActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, LockActivity_.class);
        }

        /**
         * Launch order: support fragment, then platform fragment, then the context. Only an
         * Activity context can deliver a result; other contexts fall back to startActivity and
         * ignore requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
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

        public LockActivity_.IntentBuilder withMessage(String message) {
            // Written under "message", matching readIntentExtras.
            return super.extra("message", message);
        }

    }

}
