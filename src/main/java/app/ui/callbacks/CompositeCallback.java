/*
 * Serves as several RxJava and Play services callbacks at once, with each interface method casting
 * the shared target to the type it expects. subscribe watches layout passes of an activity's
 * content view to emit keyboard visibility. onSuccess forwards a result into a Maybe, test runs a
 * Kotlin function as a predicate, and run clears state on a presenter's view. Only run reads kind;
 * the other methods ignore it. The caller must therefore pair each use with a target of the
 * matching type, or the cast throws ClassCastException.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.favorites.FavoritesView;
import com.zenlebex.ui.base.BasePresenter;
import com.zenlebex.ui.components.favorites.FavoritesPresenter;
import com.zenlebex.ui.components.orders.details.OrderDetailsPresenter;
import com.zenlebex.ui.components.orders.details.OrderDetailsView;
import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeCallback implements Predicate, Action, OnSuccessListener, ObservableOnSubscribe<Boolean> {
    public final int kind;
    public final Object target;

    public CompositeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        TransitionState context = (TransitionState) target;
        Intrinsics.checkNotNullParameter(context, "this$0");
        KeyboardVisibilityListener listener = new KeyboardVisibilityListener(context, emitter);
        Activity activity = context.activity;
        // With no activity, or a content view with no child, no listener is registered and the
        // emitter never emits.
        ViewGroup rootView = activity != null ? (ViewGroup) activity.findViewById(android.R.id.content) : null;
        // The content's first child is stored in the shared state so the listener measures the
        // same view on every layout pass.
        context.view = rootView != null ? rootView.getChildAt(0) : null;
        View view = context.view;
        ViewTreeObserver viewTreeObserver = view != null ? view.getViewTreeObserver() : null;
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(listener);
            // On dispose the listener is removed by asking the view for its observer again, not by
            // reusing the observer fetched above.
            emitter.setCancellable(() -> view.getViewTreeObserver().removeOnGlobalLayoutListener(listener));
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ((MaybeEmitter) target).onSuccess(obj);
    }

    @Override
    public final void run() {
        // Kinds 2 and 4 are handled below. Every other value, including 0 and 1, does nothing.
        switch (kind) {
            case 2: {
                BasePresenter basePresenter = (FavoritesPresenter) target;
                Intrinsics.checkNotNullParameter(basePresenter, "this$0");
                FavoritesView favoritesView = (FavoritesView) basePresenter.getView();
                if (favoritesView == null) {
                    return;
                }
                favoritesView.setLoadingVisible(false);
                return;
            }
            case 4: {
                BasePresenter orderPresenter = (OrderDetailsPresenter) target;
                Intrinsics.checkNotNullParameter(orderPresenter, "this$0");
                OrderDetailsView orderDetailsView = (OrderDetailsView) orderPresenter.getView();
                if (orderDetailsView == null) {
                    return;
                }
                orderDetailsView.showState(false, false, false);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final boolean test(Object obj) {
        Function1 tmp0 = (Function1) target;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        // The function's result is cast to Boolean and unboxed, so a null return throws
        // NullPointerException.
        return (Boolean) tmp0.invoke(obj);
    }
}
