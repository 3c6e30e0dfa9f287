/*
 * Holds one permission entry; its enabled flag, options and expanded state can be changed in
 * place.
 */
package com.zenlebex.models.legal

data class LegalPermission(
    val title: String,
    val subtitle: String,
    val description: String,
    val isUserInteractionEnabled: Boolean,
    var isEnabled: Boolean,
    var options: List<LegalPermissionOption>,
    var isExpanded: Boolean = false
)
