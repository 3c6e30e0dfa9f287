/*
 * Banner entry, placed at index 0 of OrderGroupItems cards.
 */
package app.orders

data class MessageBannerOrderGroupCard(val message: String = "") : OrderGroupEntry
