/*
 * Loads the user's redeemable vouchers, redeems typed codes and builds friend invitations for the
 * voucher list view. loadVouchers fetches the vouchers from the remote session's user stub,
 * retrying on unauthorized errors and applying schedulers. It then maps the result to one of three
 * view states: empty, content or error. inviteFriends chains the two loaders and hands the
 * subject, body and link to the view for sharing. The mode passed to loadVouchers is kept for
 * trackScreen and reloadVouchers. Both requests are added to the base disposable.
 */
package com.zenlebex.ui.components.vouchers

import androidx.core.app.SchedulerHelper
import com.zenlebex.service.model.Voucher
import com.zenlebex.service.model.VoucherEnums
import com.zenlebex.tracking.ScreenName
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import com.zenlebex.ui.base.BasePresenter
import app.remote.RemoteRepositoryHolder
import app.remote.TellAFriendLoader
import app.remote.UserDetailsLoader
import app.functional.UnauthorizedRetry
import app.vouchers.TellAFriendMapper

class VoucherListPresenter(
        private val voucherService: RemoteRepositoryHolder,
        private val trackingUtils: TrackingUtils,
        private val friendsUseCase: UserDetailsLoader,
        private val userDetailsUseCase: TellAFriendLoader,
) : BasePresenter<VoucherListView>(), VoucherListContract {

    /**
     * Defaults to false until loadVouchers runs, so trackScreen reports VOUCHERS before any load.
     */
    private var addingVoucher = false
    private var voucherListener: VoucherListFragment.VoucherSelectionListener? = null

    override fun loadVouchers(addingVoucher: Boolean) {
        this.addingVoucher = addingVoucher
        // If the base disposable is null, no request is started and the view stays unchanged.
        disposable?.run {
            add(SchedulerHelper.applySchedulers(UnauthorizedRetry.retryOnUnauthorizedSingle(voucherService.remoteRepository.sessionStore.userStub
                    .getRedeemableVouchers()
                    .map { it.result }))
                    .doOnSubscribe { view?.showState(loading = true) }
                    .subscribe({ vouchers ->
                        if (vouchers.isEmpty()) {
                            // With no vouchers, adding mode focuses the input and leaves the empty
                            // state off, so the input stays usable. Browsing mode shows the empty
                            // state with its invite button instead.
                            view?.setInputFocused(addingVoucher)
                            view?.showState(empty = !addingVoucher)
                        } else {
                            // The defaults clear all states first. The voucher card then appears
                            // only in adding mode, above the list.
                            view?.showState()
                            view?.setVoucherCardVisible(addingVoucher)
                            view?.showVouchers(vouchers)
                        }
                    }, {
                        // Any failure, including one left after the unauthorized retry, shows the
                        // error view, whose retry calls reloadVouchers.
                        view?.showState(error = true)
                    })
            )
        }
    }

    override fun setVoucherListener(voucherListener: VoucherListFragment.VoucherSelectionListener?) {
        this.voucherListener = voucherListener
    }

    override fun redeemVoucher(code: String) {
        // The typed code becomes the voucher id with the GENERAL type. No server call happens
        // here; the voucher only goes to the listener.
        addVoucher(Voucher(id = code, type = VoucherEnums.VoucherType.GENERAL))
    }

    override fun trackScreen() {
        trackingUtils.trackScreenView(if (addingVoucher) ScreenName.VOUCHERS_ADD else ScreenName.VOUCHERS)
    }

    override fun onViewAttached() {
        view?.setupViews()
    }

    override fun reloadVouchers() {
        loadVouchers(addingVoucher)
    }


    override fun addVoucher(voucher: Voucher) {
        // With no listener the voucher is dropped, but the input still loses focus.
        voucherListener?.onVoucherAdded(voucher)
        view?.setInputFocused(false)
    }

    override fun inviteFriends() {
        trackingUtils.trackInvite("Dein Konto", "Freunde einladen")
        disposable?.run {
            // User details are loaded first, then the tell-a-friend data, which TellAFriendMapper
            // combines with those details. The progress dialog is shown on subscribe and hidden in
            // doFinally on both success and error.
            add(friendsUseCase.loadUserDetails(Unit)
                    .doOnSubscribe {
                        view?.showProgress()
                    }
                    .flatMap { userDetails ->
                        userDetailsUseCase.loadTellAFriend(Unit)
                                .map(TellAFriendMapper(userDetails))
                    }
                    .doFinally { view?.hideProgress() }
                    .subscribe { result, error ->
                        if (error == null) {
                            // The mapped result destructures into the user details and the
                            // tell-a-friend data. It is non-null whenever error is null.
                            val (userDetails, taf) = result!!
                            val subject = taf.defaultEmailSubject
                            val body = taf.defaultEmailText

                            // The escaped braces match a literal {client}, so a link ending
                            // "?src={client}" becomes "?src=AndroidApp". A null link becomes an
                            // empty string.
                            val clientPlaceholderRegEx = "\\{client\\}"
                            val urlTemplate = userDetails.invitationLink?.let {
                                it.replace(clientPlaceholderRegEx.toRegex(), "AndroidApp")
                            } ?: ""

                            view?.shareInvitation(subject, body, urlTemplate)
                        } else {
                            // A failed invitation reuses the voucher error view, whose retry
                            // reloads vouchers, not the invitation.
                            view?.showState(error = true)
                        }
                    }
            )
        }
    }
}
