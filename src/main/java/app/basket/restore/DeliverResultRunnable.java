/*
 * Runnable that, when run, forwards a stored loading flag to the view held in the fragment's
 * presenter field, and does nothing if that field is null.
 */
package app.basket.restore;

import app.mvp.BaseFragment2;
import app.mvp.BaseView;

import kotlin.jvm.internal.Intrinsics;

public final class DeliverResultRunnable implements Runnable {
    public final RestoreBasketFragment fragment;
    public final boolean loading;

    public DeliverResultRunnable(RestoreBasketFragment fragment, boolean loading) {
        this.fragment = fragment;
        this.loading = loading;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int initialPosition = RestoreBasketFragment.initialPosition;
        BaseFragment2 baseFragment = this.fragment;
        // Fails fast if the fragment reference is null, before its presenter field is read.
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        RestoreBasketView view = (RestoreBasketView) baseFragment.presenter;
        if (view != null) {
            view.showLoading(this.loading);
        }
    }
}
