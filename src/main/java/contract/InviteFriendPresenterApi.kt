package contract

import app.mvp.BaseView

/**
 * Presenter actions of the invite-a-friend screen.
 */
interface InviteFriendPresenterApi : BaseView<InviteFriendView> {

    fun trackInviteScreen()

    fun onShareClicked()

    fun onRetry()
}
