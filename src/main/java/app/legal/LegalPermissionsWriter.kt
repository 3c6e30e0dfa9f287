package app.legal

import app.localstore.LocalUserStore
import com.zenlebex.models.legal.LegalPermission

/**
 * Stores the chosen consents: the whole choice as JSON, and one flag per option under
 * "legalPermission" and the option id in camel case (google-crashlytics ->
 * legalPermissionGoogleCrashlytics), which the app reads at start.
 */
class LegalPermissionsWriter(private val prefs: LocalUserStore) {

    fun savePermissions(permissions: List<LegalPermission>?) {
        if (permissions == null) return
        val editor = prefs.preferences.edit()
        editor.putString(KEY_PERMISSIONS, prefs.gson.toJson(permissions.associate { it.title to it.options }))
        for (permission in permissions) {
            for (option in permission.options) {
                val name = option.optionId.split("-").joinToString("") { part ->
                    part.replaceFirstChar { it.uppercaseChar() }
                }
                editor.putBoolean("legalPermission$name", option.isEnabled)
            }
        }
        editor.apply()
    }

    companion object {
        const val KEY_PERMISSIONS = "legalPermissions"
    }
}
