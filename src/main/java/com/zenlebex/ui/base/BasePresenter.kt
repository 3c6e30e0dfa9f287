package com.zenlebex.ui.base

import androidx.lifecycle.l_2
import java.lang.ref.WeakReference
import mvp.BaseView
import mvp.Presenter
import yh.a_2

abstract class BasePresenter<V : BaseView> : Presenter<V>, l_2 {

    var viewRef: WeakReference<V>? = null
    var disposable: a_2? = null

    fun getView(): V? {
        return viewRef?.get()
    }

    override fun attachView(view: V) {
        viewRef = WeakReference(view)
        disposable = a_2()
    }

    override fun detachView() {
        viewRef?.clear()
        viewRef = null

        disposable?.a()
        disposable = null

    }

    override fun onCreate() {}

    override fun onStop() {

    }

    override fun onStart() {
        //do nothing
    }

    override fun onDestroy() {
        //do nothing
    }

    override fun onPause() {
        //do nothing
    }

    override fun onViewCreated() {
        //do nothing
    }

    override fun onResume() {
        //do nothing
    }
}
