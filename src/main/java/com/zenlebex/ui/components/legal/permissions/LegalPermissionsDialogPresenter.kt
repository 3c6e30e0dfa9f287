/*
 * Backs the legal-permissions dialog, where onStart has the view set up its click listeners and
 * onAcceptClick grants everything at once. Accepting switches on every permission and option,
 * saves them, sets the accepted flag, applies tracking consent and logs the click.
 */
package com.zenlebex.ui.components.legal.permissions

import app.legal.LegalPermissionsRepository
import app.legal.LegalPermissionsWriter
import app.legal2.LegalPermissionsDialogView
import app.legal2.LegalPermissionsPresenterView
import app.localstore.LocalUserStore
import app.scroll.putBoolean
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter

class LegalPermissionsDialogPresenter(
    private val prefs: LocalUserStore,
    private val trackerService: AnalyticsTracker2,
    private val permissionRepository: LegalPermissionsRepository,
    private val writer: LegalPermissionsWriter
) : BasePresenter<LegalPermissionsDialogView>(), LegalPermissionsPresenterView {

    override fun onStart() {
        view?.setupClickListeners()
    }

    override fun onAcceptClick() {
        // apply changes the loaded list in place, so the list saved below is this one with every
        // flag set to true.
        val defaultPermissions = permissionRepository.loadPermissions(Unit).apply {
            forEach {
                it.isEnabled = true
                it.options.forEach {
                    it.isEnabled = true
                }
            }
        }
        writer.savePermissions(defaultPermissions)
        prefs.preferences.putBoolean("areLegalPermissionsAccepted", true)
        trackerService.applyConsent()
        trackerService.trackLoginEvent("Legal permissions", "Zustimmen und fortfahren", "Click")
    }

}
