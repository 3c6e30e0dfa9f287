/*
 * Stores ImageVector entries keyed by theme and resource id. Each entry sits behind a
 * WeakReference, so it can be collected while the map still holds its key, and its configuration
 * flags are stored alongside it.
 */
package app.theme

import android.content.res.Resources
import androidx.annotation.AnyRes
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

class ImageVectorCache {

    data class Key (val theme: Resources.Theme, @get:AnyRes val id: Int)
    data class CacheEntry(val imageVector: ImageVector, val configFlags: Int) {
        override fun toString() = "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
    }

    val map = HashMap<Key, WeakReference<CacheEntry>>()

}
