/*
 * Ties a version and its killed value, held as a string, to a kill-switch message that has no
 * default.
 */
package com.zenlebex.service.model

data class KillSwitchModelVersion(val version: String = "", val killed: String = "",
                                  val message: KillSwitchModelMessage)
