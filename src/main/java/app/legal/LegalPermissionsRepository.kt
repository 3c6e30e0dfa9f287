/*
 * Builds a fresh list of three consent groups on every call, then lays over it the states that
 * LegalPermissionsWriter stored as JSON. That JSON maps each group title to its list of options.
 * Group titles are the lookup keys, so renaming a title leaves its saved states unread. Option ids
 * are matched inside each group.
 */
package app.legal

import app.localstore.LegalPermissionsTypeToken
import app.localstore.LocalUserStore
import com.google.gson.Gson
import com.zenlebex.models.legal.LegalLink
import com.zenlebex.models.legal.LegalPermission
import com.zenlebex.models.legal.LegalPermissionEnum
import com.zenlebex.models.legal.LegalPermissionOption
import java.util.HashMap

/**
 * The consents the app asks for, grouped by purpose, each option with the state the user last
 * saved. Options never saved start switched off, except the ones the app cannot work without.
 */
class LegalPermissionsRepository(private val gson: Gson, private val prefs: LocalUserStore) {

    fun loadPermissions(parameter: Unit): ArrayList<LegalPermission> {
        // With nothing saved the string is null and the map stays empty, so every group keeps its
        // built-in defaults.
        val json = prefs.preferences.getString(LegalPermissionsWriter.KEY_PERMISSIONS, null)
        // The type token carries the full generic map type, which a plain class literal loses to
        // erasure.
        val saved: HashMap<String, List<LegalPermissionOption>> =
            json?.let { gson.fromJson<HashMap<String, List<LegalPermissionOption>>>(it, LegalPermissionsTypeToken().type) }
                ?: HashMap()
        // One link object is shared by all five options.
        val privacy = LegalLink("Datenschutzerklärung", "https://www.shop.example/webshop/about/privacy")
        val permissions = arrayListOf(
            LegalPermission(
                "Notwendig",
                "Ohne diese Daten funktioniert die App nicht.",
                "Anmeldung und lokale Speicherung",
                false,
                true,
                listOf(
                    option(LegalPermissionEnum.B4F_LOGIN, "Anmeldung", "Hält dich in der App angemeldet.", false, privacy),
                    option(LegalPermissionEnum.B4F_LOCAL, "Lokale Speicherung", "Speichert Warenkorb, Favoriten und Suchen auf dem Gerät.", false, privacy)
                )
            ),
            LegalPermission(
                "Analyse",
                "Hilft uns, die App zu verbessern.",
                "Nutzungsstatistik",
                true,
                false,
                listOf(
                    option(LegalPermissionEnum.GOOGLE_ANALYTICS, "Google Analytics", "Zählt, welche Seiten der App genutzt werden.", true, privacy),
                    option(LegalPermissionEnum.ADJUST, "Adjust", "Misst, über welche Werbung die App installiert wurde.", true, privacy)
                )
            ),
            LegalPermission(
                "Absturzberichte",
                "Meldet Abstürze, damit wir Fehler beheben können.",
                "Firebase Crashlytics",
                true,
                false,
                listOf(
                    option(LegalPermissionEnum.GOOGLE_CRASHLYTICS, "Firebase Crashlytics", "Sendet einen Bericht, wenn die App abstürzt.", true, privacy)
                )
            )
        )
        // Only groups found in the saved map are changed; the others keep the defaults set above,
        // including their group flag.
        for (permission in permissions) {
            val savedOptions = saved[permission.title] ?: continue
            for (option in permission.options) {
                // An option with no saved entry keeps its default; if an id is saved twice, the
                // first entry wins.
                savedOptions.firstOrNull { it.optionId == option.optionId }?.let {
                    // Options the user cannot switch are forced on, so stale saved data cannot
                    // turn them off; for example B4F_LOGIN saved as false still comes back true.
                    option.isEnabled = it.isEnabled || !option.isUserInteractionEnabled
                }
            }
            // A group counts as on when any of its options is on: Analyse with Google Analytics
            // off and Adjust on is on.
            permission.isEnabled = permission.options.any { it.isEnabled }
        }
        return permissions
    }

    private fun option(
        id: LegalPermissionEnum,
        title: String,
        description: String,
        changeable: Boolean,
        link: LegalLink
    ) = LegalPermissionOption(id.id, title, description, changeable, !changeable, listOf(link))
}
