/*
 * One titled action of a kill-switch message, pointing to a URL; both fields default to empty.
 */
package com.zenlebex.service.model

data class KillSwitchModelMessageAction(val title: String = "", val url: String = "")
