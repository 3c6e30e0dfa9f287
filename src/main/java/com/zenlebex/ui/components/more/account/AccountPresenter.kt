package com.zenlebex.ui.components.more.account

import account.AccountActions
import account.AccountView
import com.zenlebex.tracking.ScreenName
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import com.zenlebex.ui.base.BasePresenter

/**
 * Maps each account click one to one onto view navigation. The only tracking is the screen view.
 */
class AccountPresenter(
    private val trackingUtils: TrackingUtils
) : BasePresenter<AccountView>(), AccountActions {

    override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.ACCOUNT)
    }

    override fun onViewReady() {
        view?.setupViews()
    }

    override fun onProfileClicked() {
        view?.openProfile()
    }

    override fun onAddressesClicked() {
        view?.openAddresses()
    }

    override fun onVouchersClicked() {
        view?.openVouchers()
    }

    override fun onDeleteAccountClicked() {
        view?.openDeleteAccount()
    }

    /**
     * Finishes the view through finishWithDeletion, which returns result 333.
     */
    override fun onFinishRequested() {
        view?.finishWithDeletion()
    }
}
