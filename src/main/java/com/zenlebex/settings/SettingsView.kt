package com.zenlebex.settings

import app.click.PaymentPresenter

/**
 * The settings screen as its presenter drives it.
 */
interface SettingsView : PaymentPresenter {

    fun setUpView()

    fun navigateToMain()
}
