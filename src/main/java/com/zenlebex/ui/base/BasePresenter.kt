/*
 * Base for presenters that keep a weak reference to their view and own a CompositeDisposable while
 * attached. attachView stores the view, starts a fresh disposable set, and fires onAttach,
 * onViewAttached and onViewCreated in that order. The BaseView lifecycle callbacks are forwarded
 * to the open hooks; trackScreen runs after every onResume, and detachView runs after onDestroy.
 * detachView reverses attachView, disposing every subscription and dropping the view, so getView
 * returns null afterwards.
 */
package com.zenlebex.ui.base

import androidx.lifecycle.LifecycleObserver
import java.lang.ref.WeakReference
import app.mvp.BaseView
import app.mvp.BaseView2
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BasePresenter<V : BaseView2?> : BaseView<V>, LifecycleObserver {

    /**
     * Weak, so the presenter does not keep a destroyed view alive; callers must handle a null view
     * at any time.
     */
    var viewRef: WeakReference<V>? = null
    var disposable: CompositeDisposable? = null

    fun getView(): V? {
        return viewRef?.get()
    }

    val view: V?
        @JvmName("view") get() = getView()

    /**
     * The same disposables as [disposable]; a new set is made when none is attached.
     */
    val compositeDisposable: CompositeDisposable
        get() = disposable ?: CompositeDisposable().also { disposable = it }

    override fun attachView(view: V) {
        viewRef = WeakReference(view)
        disposable = CompositeDisposable()
        onAttach()
        onViewAttached()
        onViewCreated()
    }

    open fun detachView() {
        onDetach()
        viewRef?.clear()
        viewRef = null

        // Disposing after the view is dropped stops pending subscriptions from reaching it. A
        // later read of compositeDisposable creates a new set.
        disposable?.dispose()
        disposable = null

    }

    open fun onCreate() {}

    open fun onStop() {

    }

    open fun onStart() {
        //do nothing
    }

    open fun onDestroy() {
        //do nothing
    }

    open fun onPause() {
        //do nothing
    }

    open fun onViewCreated() {
        //do nothing
    }

    open fun onResume() {
        //do nothing
    }

    open fun onAttach() {}

    open fun onViewAttached() {}

    open fun onDetach() {}

    open fun loadScreen() {}

    open fun onLoad() {}

    open fun trackScreen() {}

    open fun onDismiss() {}

    open fun reset() {}

    override fun onViewReady() {
        loadScreen()
        onLoad()
    }

    override fun onStartPresenter() = onStart()

    override fun onResumePresenter() {
        onResume()
        trackScreen()
    }

    override fun onPausePresenter() = onPause()

    override fun onStopPresenter() = onStop()

    override fun onDestroyPresenter() {
        onDestroy()
        detachView()
    }

    override fun onSaveState() {}

    override fun onRefresh() {}

    override fun onNewIntent() {}

    override fun setLoading(status: Boolean) {}
}
