package app.credential

import android.content.SharedPreferences

/**
 * A login that writes itself to the preferences, so that it is restored on the next start.
 */
interface CredentialSaver {
    fun saveCredentials(prefs: SharedPreferences)
}
