/*
 * Serves callbacks from the legal-permissions screen. hideLoading loads the permission set and
 * hands it to the view. showPermissions stores the chosen permissions, marks them accepted,
 * applies tracking consent and logs how the user got there. onStart closes the view, and
 * trackScreen reports the tracking-settings screen.
 */
package com.zenlebex.ui.components.legal.permissions

import app.legal.LegalPermissionsRepository
import app.legal.LegalPermissionsWriter
import app.legal2.LegalPermissionsScreen
import app.legal2.LegalPermissionsView
import app.localstore.LocalUserStore
import app.scroll.putBoolean
import com.zenlebex.models.legal.LegalPermission
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter

class LegalPermissionsPresenter(
    private val preferences: LocalUserStore,
    private val trackingUtils: AnalyticsTracker2,
    private val permissionRepository: LegalPermissionsRepository,
    private val permissionStore: LegalPermissionsWriter
) : BasePresenter<LegalPermissionsScreen>(), LegalPermissionsView {

    override fun hideLoading() {
        val defaultPermissions = permissionRepository.loadPermissions(Unit)
        view?.setPermissions(defaultPermissions)
    }

    /**
     * The accepted flag and consent are set in both cases, and permissionsAccepted only chooses
     * the logged label. A null list goes to savePermissions unchanged.
     */
    override fun showPermissions(permissions: ArrayList<LegalPermission>?, permissionsAccepted: Boolean) {
        permissionStore.savePermissions(permissions)
        preferences.preferences.putBoolean("areLegalPermissionsAccepted", true)
        trackingUtils.applyConsent()
        if (permissionsAccepted)
            trackingUtils.trackLoginEvent("Legal permissions", "Zustimmen und fortfahren", "Click")
        else
            trackingUtils.trackLoginEvent("Legal permissions", "Einstellungen anpassen", "Mit Auswahl fortfahren")
    }

    override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.TRACKING_SETTINGS)
    }

    override fun onStart() {
        view?.close()
    }

}
