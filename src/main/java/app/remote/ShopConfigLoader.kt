/*
 * Loads the shop configuration from the app's api provider and keeps it in memory for later calls.
 * The application must be a B4FApp, or the cast throws. Once a value has arrived, later calls
 * return it at once without a request; calls made before that each build a new request.
 */
package app.remote

import android.app.Application
import com.zenlebex.core.B4FApp
import com.zenlebex.service.model.ShopConfiguration
import io.reactivex.rxjava3.core.Single
import androidx.lifecycle.ViewModel

class ShopConfigLoader(private val application: Application) : ViewModel() {

    // Set once the shop configuration has been loaded
    private var cachedConfig: ShopConfiguration? = null

    fun getShopConfiguration(parameter: Unit): Single<ShopConfiguration> {
        if (cachedConfig != null) {
            return Single.just(cachedConfig!!)
        }
        val b4fApp: B4FApp = application as B4FApp
        val serviceContainer = b4fApp.serviceContainer

        val shopConfigProvider = serviceContainer.apiProvider.get()

        // Caching happens inside map, so it takes effect only when the returned Single is
        // subscribed and emits. The value is also stored on the B4FApp.
        val shopConfigRequest: Single<ShopConfiguration> = shopConfigProvider.configurationFlow.map { shopConfiguration ->
            shopConfiguration.also {
                cachedConfig = shopConfiguration
                b4fApp.shopConfiguration = shopConfiguration
            }
        }
        return shopConfigRequest
    }
}
