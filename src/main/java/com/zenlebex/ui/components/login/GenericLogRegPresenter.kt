/*
 * Presenter that only asks its view to bind its widgets on start.
 */
package com.zenlebex.ui.components.login

import app.login2.GenericLogRegView
import com.zenlebex.ui.base.BasePresenter

class GenericLogRegPresenter : BasePresenter<GenericLogRegView>() {

    override fun onStart() {
        view?.bindViews()
    }
}
