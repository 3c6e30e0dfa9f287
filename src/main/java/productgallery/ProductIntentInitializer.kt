/*
 * Fills an Intent with the Parceler-wrapped image URL list under "image_urls" and the start index
 * under "position".
 */
package productgallery

import android.content.Intent
import com.zenlebex.service.model.ImageUrl
import org.parceler.Parcels

class ProductIntentInitializer(val position: Int, val imageUrls: List<ImageUrl>) :
    (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("image_urls", Parcels.wrap(imageUrls))
        intent.putExtra("position", position)
    }
}
