/*
 * Extends InviteActivity so that during onCreate a c_2 object is swapped in through c_2.a around
 * the superclass onCreate, after which the activity_invite layout is set. Every setContentView
 * variant hands the activity to delegate.a once the content is in place. The nested IntentBuilder
 * starts this activity from a context or a support fragment, and chooses how to launch from
 * whichever of those it was built with.
 */
package com.zenlebex.taf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.zenlebex.R;

import org.a.a.a.e_2;
import org.a.a.b.c_2;

public final class InviteActivity_
    extends com.zenlebex.taf.InviteActivity
    implements org.a.a.b.a_2
{

    /**
     * There is one delegate per activity instance, and each setContentView override passes this
     * activity to it right after the content is set.
     */
    private final c_2 delegate = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value c_2.a returns here is handed back to c_2.a once super.onCreate has run, so the
        // delegate is swapped in only for injectSavedState and the superclass onCreate.
        c_2 previousNotifier = c_2.a(delegate);
        injectSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        // This runs after the restore and goes through the overridden setContentView(int), so
        // delegate.a still receives this activity.
        setContentView(R.layout.activity_invite);
    }

    private void injectSavedState(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        delegate.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        delegate.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        delegate.a(this);
    }

    public static InviteActivity_.IntentBuilder intentBuilder(Context context) {
        return new InviteActivity_.IntentBuilder(context);
    }

    public static InviteActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new InviteActivity_.IntentBuilder(fragment);
    }

    public static class IntentBuilder
        extends org.a.a.a.a_2<InviteActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, InviteActivity_.class);
        }

        /**
         * Builds from the fragment's host activity, so the fragment should be attached when this
         * is called. The fragment is kept so that a() launches through it and the result comes
         * back to that fragment.
         */
        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InviteActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public e_2 a(int requestCode) {
            // The launch is tried in this order: the support fragment, then the platform fragment,
            // then b when it is an Activity. The last branch calls startActivity, which takes no
            // request code, so requestCode is dropped there.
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
            return new e_2(b);
        }

    }

}
