/*
 * Saves an Imprint's body into the shop repository's preferences under the "imprint" key, using
 * the putString extension.
 */
package app.adapters

import app.scroll.putString
import com.zenlebex.repository.remote.api.ShopRepository
import com.zenlebex.service.model.Imprint

class ImprintSaver(private val repository: ShopRepository) : (Imprint) -> Unit {
    override fun invoke(imprint: Imprint) {
        val imprintString = imprint.body
        repository.preferences.putString("imprint", imprintString)
    }
}
