/*
 * This presenter holds the state of a return request. showReturnDetails stores the items, ids and
 * country, maps them to thumbnail URLs and reads two remote-config flags before asking the view to
 * show the methods. onReturnTypeSelected records the chosen type and list position.
 * submitReturnRequest logs the choice, sends the items as JSON and, on success, opens the
 * instructions. The lateinit fields are set only by showReturnDetails, so it must run before
 * submitReturnRequest or refresh.
 */
package com.zenlebex.ui.components.orders.returns.method

import androidx.core.app.SchedulerHelper

import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ReturnItem
import com.zenlebex.service.model.ReturnItemWrapper
import com.zenlebex.tracking.AnalyticsTracker
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import app.functional.UnauthorizedRetry
import app.returns2.ReturnMethodsView as ReturnMethodsPresenterContract
import app.returns.ReturnType
import app.remote.CancelOrderUseCase

class ReturnMethodsPresenter(
    private val firebaseAnalyticsTracker: AnalyticsTracker,
    private val returnsRepository: CancelOrderUseCase,
    val remoteConfig: FirebaseRemoteConfig
) : BasePresenter<ReturnMethodsView>(), ReturnMethodsPresenterContract {

    lateinit var returnItemWrappers: List<ReturnItemWrapper>
    lateinit var orderGroupId: String
    lateinit var orderNumber: String
    lateinit var orderCountry: Address.Country
    /**
     * This is QR_CODE until the user selects a method.
     */
    var returnType: ReturnType = ReturnType.QR_CODE
    /**
     * Returned by getSelectedPosition so that a rebuilt methods adapter keeps the selection.
     */
    private var position: Int = 0

    override fun onReturnTypeSelected(returnType: ReturnType, position: Int) {
        this.returnType = returnType
        this.position = position
    }

    /**
     * Resends the stored request unchanged; the activity's error view calls this.
     */
    override fun refresh() = submitReturnRequest()

    override fun getSelectedPosition(): Int = position

    override fun showReturnDetails(
        returnItemWrappers: List<ReturnItemWrapper>,
        orderGroupId: String,
        orderNumber: String,
        country: Address.Country
    ) {
        this.returnItemWrappers = returnItemWrappers
        this.orderGroupId = orderGroupId
        this.orderNumber = orderNumber
        this.orderCountry = country
        val thumbnailImageList: ArrayList<String?> = returnItemWrappers.map {
            // Each item gives one URL, taken with the "rc" type and kept in item order.
            it.orderItem.imageUrl.forType("rc")
        }.toCollection(arrayListOf())

        val offerToAustria = remoteConfig.getBoolean("android_offer_qr_code_to_austria")
        val offerToGermany = remoteConfig.getBoolean("android_offer_qr_code_to_germany")
        view?.showReturnMethods(
            items = thumbnailImageList,
            isAustria = country == Address.Country.AT,
            offerToAustria = offerToAustria,
            offerToGermany = offerToGermany
        )
    }

    override fun submitReturnRequest() {
        // The parameters are the type label and the country enum name. For example, LABEL for an
        // Austrian order logs ["type (pdf)", "AT"].
        firebaseAnalyticsTracker.logEventWithParameters(
            "return_option_selection", listOf(
                if (returnType == ReturnType.QR_CODE) "type (qr code)" else "type (pdf)",
                orderCountry.name
            )
        )
        // Each wrapper becomes a ReturnItem of its order item id and reason code. Gson then sends
        // the list as one JSON array.
        val returnItems = returnItemWrappers.map { returnItemWrapper ->
            ReturnItem(returnItemWrapper.orderItem.id, returnItemWrapper.returnReasonCode)
        }
        // The call is wrapped by UnauthorizedRetry before the schedulers are applied, and only the
        // response's first result is kept.
        disposable?.add(
            SchedulerHelper.applySchedulers(
                UnauthorizedRetry.retryOnUnauthorizedSingle(
                    returnsRepository.remoteRepository.sessionStore.userStub.returnUserOrderItems(
                        orderGroupId,
                        orderNumber,
                        Gson().toJson(returnItems)
                    )
                ).map { it.getFirstResult() }
            ).doOnSubscribe { view?.showViewState(showLoading = true) }
                .subscribe({ result ->
                    view?.openReturnInstructions(
                        result,
                        orderGroupId,
                        orderCountry,
                        returnType
                    )
                    // After the instructions open, retry state is shown, which keeps the confirm
                    // button visible.
                    view?.showViewState(showRetry = true)
                }, {
                    // Any failure shows the error state, whose action calls refresh.
                    view?.showViewState(showError = true)
                })
        )
    }
}
