/*
 * Gives Gson the full generic type of a string-to-LegalPermissionOption-list map, which erasure
 * would otherwise hide.
 */
package app.localstore

import com.zenlebex.models.legal.LegalPermissionOption
import com.google.gson.reflect.TypeToken
import java.util.HashMap

class LegalPermissionsTypeToken : TypeToken<HashMap<String, List<LegalPermissionOption>>>()
