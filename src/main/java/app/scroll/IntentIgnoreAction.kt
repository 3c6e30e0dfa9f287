/*
 * A shared Intent callback that ignores every intent it receives.
 */
package app.scroll

import android.content.Intent

object IntentIgnoreAction : (Intent) -> Unit { override fun invoke(intent: Intent) {} }
