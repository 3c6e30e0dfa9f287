/*
 * Marks an intent so the launched screen opens with edit mode turned off.
 */
package app.legal2

import android.content.Intent

object EditModeDisabler : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("isInEditMode", false)
    }
}
