/*
 * Wraps the list of kill-switch version entries, which is empty by default.
 */
package com.zenlebex.service.model

data class KillSwitchModelVersions(val versions: List<KillSwitchModelVersion> = emptyList())
