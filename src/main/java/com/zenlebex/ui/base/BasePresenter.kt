package com.zenlebex.ui.base

import androidx.lifecycle.LifecycleObserver as l_2
import java.lang.ref.WeakReference
import app.mvp.BaseView
import app.mvp.BaseView2
import io.reactivex.rxjava3.disposables.CompositeDisposable as a_2

abstract class BasePresenter<V : BaseView2?> : BaseView<V>, l_2 {

    var viewRef: WeakReference<V>? = null
    var disposable: a_2? = null

    val view: V?
        get() = viewRef?.get()

    /**
     * The same disposables as [disposable]; a new set is made when none is attached.
     */
    val compositeDisposable: a_2
        get() = disposable ?: a_2().also { disposable = it }

    override fun attachView(view: V) {
        viewRef = WeakReference(view)
        disposable = a_2()
        onAttach()
        onViewAttached()
        onViewCreated()
    }

    open fun detachView() {
        onDetach()
        viewRef?.clear()
        viewRef = null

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
