/*
 * Main screen with a navigation drawer and an options menu. Before the superclass onCreate runs,
 * it registers itself on its own view-change notifier and restores saved titles. Setting the
 * drawer layout afterwards triggers onViewChanged, which binds drawerLayout and then calls
 * initViews. Titles are saved with Parceler in onSaveInstanceState and read back on recreation; no
 * intent extras are read.
 */
package com.zenlebex.core;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.zenlebex.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class MainActivity_
        extends MainActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registration in restoreState attaches to it; the
        // previous notifier comes back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating this layout fires notifyViewChanged, which leads to onViewChanged, so the
        // drawer is bound only after super.onCreate.
        setContentView(R.layout.activity_with_drawer);
    }

    private void restoreState(Bundle savedInstanceState) {
        // Must run inside the onCreate window where onViewChangedNotifier_ is current, otherwise
        // onViewChanged would not be called for this activity.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreTitles(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super has installed the views, so findViewById in onViewChanged can see
        // them.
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

    public static MainActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new MainActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // drawerLayout is assigned before initViews so initViews can use it. If the layout has no
        // drawer_layout view, findViewById returns null and drawerLayout becomes null.
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout));
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before super is called, so super sees the inflated items; the value
        // returned is whatever super returns.
        this.getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Saved under "titles", the key that restoreTitles reads.
        out.putParcelable("titles", Parcels.wrap(titles));
    }

    private void restoreTitles(Bundle out) {
        // The bundle is null on a first launch, which leaves titles at its initial value.
        if (out != null) {
            titles = Parcels.unwrap(out.getParcelable("titles"));
        }
    }


    public static class IntentBuilder
            extends ActivityIntentBuilder<MainActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        /**
         * Tries the support fragment first, then the platform fragment, then the context. A
         * non-Activity context uses startActivity, which ignores requestCode and returns no
         * result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
