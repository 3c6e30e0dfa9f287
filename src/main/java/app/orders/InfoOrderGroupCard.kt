/*
 * Info card in which only message has no default value.
 */
package app.orders

data class InfoOrderGroupCard(val title: String = "", val message: String, val description: String = "") : OrderGroupEntry
