/*
 * Declares presenter calls for a profile screen: saving, input changes, screen tracking.
 */
package app.profile

import app.mvp.BaseView
import com.zenlebex.ui.components.more.profile.ProfileView

interface ProfilePresenter2 : BaseView<ProfileView> {

    fun onSaveClicked()

    fun onInputChanged(input: String)

    fun trackScreen()
}
