/*
 * Hosts a fragment-based screen without a drawer. It is set up by a fragment type and an initial
 * title passed as intent extras, and it keeps its titles when the activity is recreated. onCreate
 * reads the extras and any saved titles into inherited fields before the superclass onCreate runs,
 * so the superclass already sees them, and then inflates the layout. The nested builder writes the
 * same extra keys that readIntentExtras reads and chooses how the activity is launched.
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
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class FragActGeneric_
        extends FragmentHostActivity
        implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier becomes the current one while state is restored and the
        // superclass initialises, so any listener registered in that window attaches here. The
        // previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the old notifier is restored; the override below then fires
        // notifyViewChanged on this activity's notifier.
        setContentView(R.layout.activity_without_drawer);
    }

    private void restoreState(Bundle savedInstanceState) {
        readIntentExtras();
        restoreTitles(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super has installed the layout, so listeners can find the new views.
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

    public static FragActGeneric_.IntentBuilder newIntentBuilder(Context context) {
        return new FragActGeneric_.IntentBuilder(context);
    }

    /**
     * Only keys that are present overwrite fields, and absent keys keep the current values. An
     * intent with no extras at all returns before touching anything.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("fragmentType")) {
            // The cast expects the extra to have been stored as a FragmentType, as
            // withFragmentType does.
            fragmentType = ((FragmentHostActivity.FragmentType) extras_.getSerializable("fragmentType"));
        }
        if (extras_.containsKey("initialTitle")) {
            initialTitle = extras_.getString("initialTitle");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so a replacement intent updates the fields too. For example, an
        // intent carrying only initialTitle changes the title but keeps the previous fragment
        // type.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Titles are wrapped with Parceler under "titles", the key that restoreTitles reads back.
        out.putParcelable("titles", Parcels.wrap(titles));
    }

    private void restoreTitles(Bundle out) {
        // The bundle is null on a first launch, so titles keeps its initial value; on recreation
        // it is replaced by the saved titles.
        if (out != null) {
            titles = Parcels.unwrap(out.getParcelable("titles"));
        }
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<FragActGeneric_.IntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, FragActGeneric_.class);
        }

        /**
         * Picks the launcher in this order: support fragment, then platform fragment, then the
         * context. An Activity context goes through ActivityCompat so the result comes back to it.
         * Any other context uses plain startActivity, where requestCode is unused and no result is
         * returned.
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

        public FragActGeneric_.IntentBuilder withFragmentType(FragmentHostActivity.FragmentType fragmentType) {
            // Stored under "fragmentType", the key that readIntentExtras looks for.
            return super.extra("fragmentType", fragmentType);
        }

        public FragActGeneric_.IntentBuilder withInitialTitle(String initialTitle) {
            return super.extra("initialTitle", initialTitle);
        }

    }

}
