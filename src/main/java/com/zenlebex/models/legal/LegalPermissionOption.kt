/*
 * Describes one option under a permission, with a changeable enabled flag and attached legal
 * links.
 */
package com.zenlebex.models.legal

data class LegalPermissionOption(
    val optionId: String,
    val title: String,
    val description: String,
    val isUserInteractionEnabled: Boolean,
    var isEnabled: Boolean,
    val legalLinks: List<LegalLink>
)
