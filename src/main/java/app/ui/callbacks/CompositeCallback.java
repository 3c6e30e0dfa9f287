package app.ui.callbacks;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.account.DeleteAccountView;
import app.auth2.AuthCallbacks;
import app.controller.ViewController;
import app.favorites.FavoritesView;
import com.zenlebex.ui.base.BasePresenter;
import com.zenlebex.ui.components.favorites.FavoritesPresenter;
import com.zenlebex.ui.components.more.account.DeleteAccountPresenter;
import com.zenlebex.ui.components.orders.details.OrderDetailsPresenter;
import com.zenlebex.ui.components.orders.details.OrderDetailsView;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

import hj.j_2;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import wh.k_2;
import wh.l_2;

import yc.q_2;
import yc.w_2;

import zd.Task;

/**
 * One callback object serving many interfaces. Each method casts target to the type its interface
 * needs, so target must match how the instance is used or a ClassCastException follows. kind only
 * matters in run.
 */
public final class CompositeCallback implements ai.g_2, ai.a_2, zc.a_2.a_3, q_2.c_2, q_2.a_2, zd.a_2, zd.e_2, Deferred.DeferredHandler {
    public final int kind;
    public final Object target;

    public CompositeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        return ((yc.d_2) target).r();
    }

    @Override
    public final Object apply(Object p1) {
        // Rows are read from the cursor's current position to its end, and the cursor stays open
        // for its caller. Ids are boxed to Long as map keys, and a new set is created the first
        // time an id appears.
        Map map = (Map) target;
        Cursor cursor = (Cursor) p1;
        oc.b_2 constant = q_2.i;
        // Groups the (column 1, column 2) pairs of each row by the id in column 0
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet();
                map.put(id, set);
            }
            set.add(new q_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    public final void registerKeyboardListener(ji.d_2.a_2 emitter) {
        TransitionState context = (TransitionState) target;
        j_2.f(context, "this$0");
        KeyboardVisibilityListener listener = new KeyboardVisibilityListener(context, emitter);
        Activity activity = context.activity;
        // With no activity, or a content view with no child, no listener is attached and the
        // emitter never receives a value. The found view is stored on context because the listener
        // measures that same view.
        ViewGroup rootView = activity != null ? (ViewGroup) activity.findViewById(android.R.id.content) : null;
        context.view = rootView != null ? rootView.getChildAt(0) : null;
        View view = context.view;
        ViewTreeObserver viewTreeObserver = view != null ? view.getViewTreeObserver() : null;
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public final Object d() {
        return ((w_2) target).getWritableDatabase();
    }

    @Override
    public final void handle(Provider provider) {
        ProxyAnalyticsConnector proxyAnalyticsConnector = (ProxyAnalyticsConnector) target;
        // Throws NullPointerException on a null target before the provider is read.
        proxyAnalyticsConnector.getClass();
        proxyAnalyticsConnector.a = provider.get();
    }

    @Override
    public final void onSuccess(Object obj) {
        hi.c_2.a_2 emitter = (hi.c_2.a_2) (k_2) target;
        Object current = emitter.get();
        bi.b_2 disposed = bi.b_2.DISPOSED;
        yh.b_2 previous;
        // getAndSet makes delivery happen at most once. A later or concurrent call finds the
        // disposed marker and delivers nothing.
        if (current != disposed && (previous = (yh.b_2) emitter.getAndSet(disposed)) != disposed) {
            l_2 observer = emitter.d;
            try {
                // Null is turned into an error instead of being passed on.
                if (obj == null) {
                    observer.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                } else {
                    observer.onSuccess(obj);
                }
            } finally {
                // Runs in finally, so the previous value is released even when the observer
                // throws.
                if (previous != null) {
                    previous.a();
                }
            }
        }
        emitter.b();
    }

    @Override
    public final void run() {
        // Kinds 2, 3 and 4 are handled below. Every other value, including 0 and 1, falls to the
        // default and expects a ViewController target.
        switch (kind) {
            case 2: {
                BasePresenter basePresenter = (FavoritesPresenter) target;
                j_2.f(basePresenter, "this$0");
                FavoritesView favoritesView = (FavoritesView) basePresenter.getView();
                if (favoritesView == null) {
                    return;
                }
                favoritesView.setLoadingVisible(false);
                return;
            }
            case 3: {
                DeleteAccountPresenter deleteAccountPresenter = (DeleteAccountPresenter) target;
                j_2.f(deleteAccountPresenter, "this$0");
                // The deletion task is not awaited. The view is told the account is deleted right
                // away.
                FirebaseInstallations installations = deleteAccountPresenter.firebase.installations;
                if (installations != null) {
                    Task task = installations.delete();
                    if (task != null) {
                        task.c(new AuthCallbacks(1));
                    }
                }
                DeleteAccountView view = deleteAccountPresenter.getView();
                if (view != null) {
                    view.onAccountDeleted();
                    break;
                }
                break;
            }
            case 4: {
                BasePresenter orderPresenter = (OrderDetailsPresenter) target;
                j_2.f(orderPresenter, "this$0");
                OrderDetailsView orderDetailsView = (OrderDetailsView) orderPresenter.getView();
                if (orderDetailsView == null) {
                    return;
                }
                OrderDetailsView.ViewDefaults.showState(orderDetailsView, false, false, 6);
                return;
            }
            default: {
                ViewController controller = (ViewController) target;
                j_2.f(controller, "this$0");
                controller.requireView().showLoading(false);
                return;
            }
        }
    }

    @Override
    public final boolean test(Object obj) {
        gj.l_2 tmp0 = (gj.l_2) target;
        j_2.f(tmp0, "$tmp0");
        // Unboxing throws NullPointerException if the function returns null.
        return (Boolean) tmp0.invoke(obj);
    }

    @Override
    public final Object then(Task task) {
        zd.g_2 completer = (zd.g_2) target;
        ExecutorService executor = Utils.a;
        if (task.p()) {
            completer.d(task.l());
        } else {
            Exception exception = task.k();
            // A task taking this branch must carry an exception. A null exception throws
            // NullPointerException before the completer is touched.
            Objects.requireNonNull(exception);
            completer.c(exception);
        }
        return null;
    }
}
