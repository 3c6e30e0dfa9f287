/*
 * Lists what the invite-a-friend view does for its presenter: set up its views, show HTML or an
 * error, show loading or progress, and share an invitation.
 */
package contract

import app.mvp.BaseView2

/**
 * View contract of the invite-a-friend screen.
 */
interface InviteFriendView : BaseView2 {

    fun setupViews()

    fun showHtml(html: String)

    fun showError()

    fun showLoading()

    fun showProgress()

    fun hideProgress()

    fun shareInvitation(shareSubject: String, shareBody: String, url: String)
}
