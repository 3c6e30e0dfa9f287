package navigation

import android.content.Intent

/**
 * Intent set-up used when a screen is started without extras of its own.
 */
object LaunchDefaults {

    val defaultInit: (Intent) -> Unit = {}
}
