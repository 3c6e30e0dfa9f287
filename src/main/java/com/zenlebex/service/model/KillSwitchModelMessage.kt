/*
 * A kill-switch message with id, title, body, type and a list of actions; every field defaults to
 * empty.
 */
package com.zenlebex.service.model

data class KillSwitchModelMessage(val id: String = "", val title: String = "",
                                  val body: String = "", val type: String = "",
                                  val actions: List<KillSwitchModelMessageAction> = emptyList())
