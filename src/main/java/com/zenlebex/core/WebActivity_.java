/*
 * Sets up the web-page activity from the launching intent and hands out builders for that intent.
 * In onCreate, the static z1.a.a.b.c.b is set to this activity's own onViewChangedNotifier_ while
 * init_ and the superclass's onCreate run. init_ copies the intent extras into the inherited
 * fields. After the static field is restored, the layout is set. Each setContentView overload
 * first lets the superclass install the views and then passes this activity to
 * onViewChangedNotifier_.a. The nested builder writes extras under the same keys that loadExtras
 * reads back.
 */
package com.zenlebex.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenlebex.R;

import shared.app.core.WebActivity;

import z1.a.a.a.d;
import z1.a.a.b.b;

public final class WebActivity_
    extends WebActivity
    implements z1.a.a.b.a, b
{

    /**
     * One instance per activity, created with the activity. It is made current in onCreate and
     * receives this activity after every setContentView call.
     */
    public final z1.a.a.b.c onViewChangedNotifier_ = new z1.a.a.b.c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass is created
        z1.a.a.b.c currentNotifier = onViewChangedNotifier_;
        // The earlier static value is kept so that it can be put back once super.onCreate returns.
        // The static field then points at this activity's notifier only during init_ and the
        // superclass's creation.
        z1.a.a.b.c previousNotifier = z1.a.a.b.c.b;
        z1.a.a.b.c.b = currentNotifier;
        // init_ runs before super.onCreate, so title, url, gameId and the two flags already hold
        // the intent's values when the superclass's onCreate reads them.
        init_();
        super.onCreate(savedInstanceState);
        z1.a.a.b.c.b = previousNotifier;
        // This call goes through the override below, so onViewChangedNotifier_.a is reached after
        // the layout is inflated.
        setContentView(R.layout.activity_without_drawer);
    }

    /**
     * Extras are loaded first, and then this activity is passed to the static z1.a.a.b.c.a.
     */
    public final void init_() {
        loadExtras();
        z1.a.a.b.c.a((b) this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // super.setContentView comes first so the views exist before this activity is handed on.
        // The other two overloads keep the same order.
        onViewChangedNotifier_.a((z1.a.a.b.a) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((z1.a.a.b.a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((z1.a.a.b.a) this);
    }

    @Override
    public void a(z1.a.a.b.a hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T a(int id) {
        return findViewById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras makes the fields follow a replacement intent. A key missing from
        // the new intent leaves the field with its earlier value.
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Each field is set only when its key is present. A null extras bundle changes nothing. For
     * example, an intent carrying only "url" updates url and leaves title, gameId and both flags
     * as they were.
     */
    public final void loadExtras() {
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_!= null) {
            if (bundle_.containsKey("title")) {
                title = bundle_.getString("title");
            }
            if (bundle_.containsKey("url")) {
                url = bundle_.getString("url");
            }
            if (bundle_.containsKey("gameId")) {
                gameId = bundle_.getString("gameId");
            }
            if (bundle_.containsKey("enableJavaScript")) {
                enableJavaScript = bundle_.getBoolean("enableJavaScript");
            }
            if (bundle_.containsKey("openDocument")) {
                openDocument = bundle_.getBoolean("openDocument");
            }
        }
    }

    public static WebActivityIntentBuilder intent(Context context) {
        return new WebActivityIntentBuilder(context);
    }

    public static WebActivityIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new WebActivityIntentBuilder(supportFragment);
    }

    public static class WebActivityIntentBuilder
        extends z1.a.a.a.a<WebActivityIntentBuilder>
    {

        public Fragment supportFragment;
        public android.app.Fragment fragment;

        public WebActivityIntentBuilder(Context context) {
            super(context, WebActivity_.class);
        }

        /**
         * The fragment's getActivity() becomes the builder's context, so the fragment must be
         * attached when this runs. The fragment is kept so that launching goes through it.
         */
        public WebActivityIntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), WebActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public d a(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(b, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(b, requestCode, c_3);
                } else {
                    if (a instanceof Activity) {
                        q1.i.a.c.a((Activity) a, b, requestCode, c_3);
                    } else {
                        // A plain Context has no result channel, so requestCode is dropped on this
                        // path.
                        a.startActivity(b, c_3);
                    }
                }
            }
            return new d(a);
        }

        /**
         * Each setter writes one extra under the key that loadExtras checks and returns this, so
         * calls can be chained.
         */
        public WebActivityIntentBuilder setTitle(String title) {
            b.putExtra("title", title);
            return this;
        }

        public WebActivityIntentBuilder setUrl(String url) {
            b.putExtra("url", url);
            return this;
        }

        public WebActivityIntentBuilder setEnableJavaScript(boolean enableJavaScript) {
            b.putExtra("enableJavaScript", enableJavaScript);
            return this;
        }

        public WebActivityIntentBuilder setOpenDocument(boolean openDocument) {
            b.putExtra("openDocument", openDocument);
            return this;
        }

    }

}
