/*
 * Routes startup once shop configuration arrives. If the stored areLegalPermissionsAccepted flag
 * is true, it shows home and then handles deep links with goToBasket false. Otherwise, including
 * when the flag was never stored, it shows the legal permissions dialog.
 */
package main

import com.zenlebex.service.model.ShopConfiguration
import com.zenlebex.ui.components.main.MainPresenter

class ConfigurationHandler(private val presenter: MainPresenter) : Function1<ShopConfiguration, Unit> {
    override fun invoke(config: ShopConfiguration) {
        if (presenter.preferenceStore.preferences.getBoolean("areLegalPermissionsAccepted", false)) {
            presenter.view?.showHomeFragment()
            presenter.view?.handleDeepLink(false)
        } else {
            presenter.view?.showLegalPermissionsDialog()
        }
    }
}
