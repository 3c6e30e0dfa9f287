/*
 * Loads the imprint HTML for ImprintActivity and records the imprint screen for analytics on
 * start. loadScreen first sets the title through showErrorState, then fetches the imprint while
 * the loading indicator is shown.
 */
package com.zenlebex.ui.components.imprint

import androidx.core.app.SchedulerHelper
import app.checkout.deps.CheckoutDependencies
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import app.basket3.PriceFormatter
import app.imprint.ImprintView
import app.adapters.ImprintCallable
import com.zenlebex.service.model.Imprint

class ImprintPresenter(
    val trackingUtils: AnalyticsTracker2,
    val remoteRepository: CheckoutDependencies,
    priceFormatter: PriceFormatter) : BasePresenter<ImprintView>() {

    override fun onStart() {
        trackingUtils.setCurrentScreen(ScreenName.IMPRINT)
    }

    override fun loadScreen() {
        view?.showErrorState()
        // doOnSubscribe and doFinally bracket the request, so the indicator is hidden after
        // success, error or disposal. On error, ImprintCallable is called synchronously inside the
        // error callback and its body is shown; an exception thrown there is not caught in this
        // method.
        compositeDisposable?.add(
            SchedulerHelper.applySchedulers(
                remoteRepository.api.apiStub.getImprint()
                    .doOnSubscribe { view?.setLoading(true) }
                    .doFinally { view?.setLoading(false) }
            ).subscribe({ html ->
                view?.showBody(html.body)
            }, { view?.showBody((ImprintCallable(remoteRepository.api).call() as Imprint).body) })
        )
    }
}
