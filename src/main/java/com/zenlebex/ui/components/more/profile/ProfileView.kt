/*
 * Callbacks that ProfilePresenter uses to drive the profile screen's content, state, progress
 * dialog and password reset messages.
 */
package com.zenlebex.ui.components.more.profile

import app.mvp.BaseView2
import com.zenlebex.service.model.UserDetails

interface ProfileView : BaseView2 {
    fun showPasswordDialog(email: String)
    fun showUserDetails(userDetails: UserDetails)
    /**
     * All flags default to false, so showState() reports loaded content.
     */
    fun showState(loading: Boolean = false, empty: Boolean = false, error: Boolean = false)
    fun setToolbarTitle()
    fun dismissProgress()
    fun showProgress()
    fun closeScreen()
}
