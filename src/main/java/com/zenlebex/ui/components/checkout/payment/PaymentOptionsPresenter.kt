/*
 * Presenter that shows an order's payment options, picks a default, and forwards chosen options to
 * a listener. showPaymentOptions stores the options and order number, keeps only enabled types,
 * chooses a position and selects that option. addPaymentOption adds a type remotely, reloads the
 * options, and passes them through ReloadOptions back into showPaymentOptions. Because
 * paymentOptions is lateinit, handlePaymentSelection and selectPaymentOption need
 * showPaymentOptions to have run first.
 */
package com.zenlebex.ui.components.checkout.payment

import com.zenlebex.models.payment.AddPaymentOption
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.ui.base.BasePresenter
import app.payment.PaymentSelectionView
import app.functional.UnauthorizedRetry
import app.remote.RemoteRepositoryHolderC
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PaymentOptionsPresenter(
        private val checkoutRepository: RemoteRepositoryHolderC
) : BasePresenter<PaymentSelectionView>(), PaymentOptionsContract {

    /**
     * Stored by showPaymentOptions and reused by addPaymentOption and ReloadOptions.
     */
    private var orderNumber: String? = null
    /**
     * Changed only by onPaymentOptionPicked and by ReloadOptions; showPaymentOptions leaves it as
     * it is.
     */
    private var selectedPosition: Int = 0
    private lateinit var paymentOptions: PaymentOptions
    private var selectionListener: PaymentMethodsFragment.PaymentOptionListener? = null

    override fun showPaymentOptions(paymentOptions: PaymentOptions, orderNumber: String?, paymentType: String) {
        this.paymentOptions = paymentOptions
        this.orderNumber = orderNumber

        val officialPaymentOptions = paymentOptions.paymentTypes.filter { !it.disabled }
        // A non-empty paymentType wins; an empty one falls back to the preselected type id, which
        // may be null and then matches nothing.
        val prioritySelectedType = if (paymentType.isEmpty()) paymentOptions.preselection?.typeId else paymentType
        val index = officialPaymentOptions.indexOfFirst { it.id == prioritySelectedType }
        // Example: with enabled types [A, B, C] and preferred "C", the index is 2; an unknown "X"
        // gives -1, which becomes position 0.
        val position = if (index < 0) 0 else index

        view?.showSelectedPaymentOption(position, officialPaymentOptions, paymentOptions)

        // Guards the empty case, where index 0 would be out of range.
        if (officialPaymentOptions.isNotEmpty()) {
            selectPaymentOption(officialPaymentOptions[position])
        }
    }

    override fun addPaymentOption(paymentType: String?, hasPaymentTypes: Boolean) {
        disposable?.apply {
            val repositories = checkoutRepository.remoteRepository
            // paymentType must be non-null, because `!!` throws here before any request; the add
            // call is retried through UnauthorizedRetry on the io scheduler.
            val addOption = UnauthorizedRetry.retryOnUnauthorized(repositories.sessionStore.userStub.addPaymentOption(paymentType!!, orderNumber))
                    .subscribeOn(Schedulers.io())
            val loadOptions = repositories.sessionStore.loadPaymentOptions(orderNumber)
                    .onErrorReturnItem(PaymentOptions())
            // Options reload only after the add completes. An add failure opens the add-payment
            // screen, while a reload failure yields empty options.
            val flowable = addOption.andThen(loadOptions)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ReloadOptions(hasPaymentTypes, this@PaymentOptionsPresenter), { view?.showAddPaymentScreen() })
            add(flowable)
        }
    }

    override fun onAddPaymentCancelled() {
        // noop
    }

    override fun handlePaymentSelection(paymentOption: PaymentOption?, addPaymentOption: AddPaymentOption?) {
        paymentOption ?: return
        // Only a credit card type, in any letter case, opens the options list; every other type
        // opens the add-option screen.
        if (paymentOption.type.id.equals("CREDITCARD", ignoreCase = true)) {
            view?.showPaymentOptions(paymentOptions)
        } else {
            view?.showAddPaymentOption(addPaymentOption)
        }
    }

    override fun onViewCreated() {
        view?.hideProgress()
    }

    override fun getSelectedPosition(): Int = selectedPosition

    override fun setSelectionListener(listener: PaymentMethodsFragment.PaymentOptionListener?) {
        selectionListener = listener
    }

    override fun showAddPaymentOption(addPaymentOption: AddPaymentOption?) {
        view?.showAddPaymentOption(addPaymentOption)
    }

    override fun selectPaymentOption(paymentOption: PaymentOption) {
        // PayPal and Sofort are passed on as they are, other options are replaced by the option of the same type
        if (paymentOption.type.id.equals("PAYPAL", ignoreCase = true) || paymentOption.id.equals("PAYPAL", ignoreCase = true) ||
                paymentOption.type.id.equals("SOFORT", ignoreCase = true) || paymentOption.id.equals("SOFORT", ignoreCase = true)) {
            selectionListener?.onOptionSelected(paymentOption)
            return
        }
        // Uses the first enabled entry in options, not paymentTypes, with the same type id; when
        // none matches, the listener is not called.
        paymentOptions.options.find { it.type.id == paymentOption.type.id && !it.disabled }
                ?.let { selectionListener?.onOptionSelected(it) }
    }

    override fun onPaymentOptionPicked(position: Int, selectedOption: PaymentOption?) {
        selectedPosition = position
        // The position is recorded even when the option is null.
        selectedOption?.let { selectionListener?.onOptionSelected(it) }
    }

    class ReloadOptions(private val hasOptions: Boolean, private val presenter: PaymentOptionsPresenter) : Function1<PaymentOptions, Unit> {

        override fun invoke(allPaymentOptions: PaymentOptions) {
            if (hasOptions) {
                presenter.apply {
                    // When types existed before the add, the position resets to 0 and an error is
                    // shown. The list is then redisplayed with an empty preferred type, so the
                    // preselection applies.
                    selectedPosition = 0
                    view?.showError()
                }
            }
            presenter.showPaymentOptions(allPaymentOptions, presenter.orderNumber, "")
        }
    }

}
