/*
 * Memberless entry appended after the addresses when any item shipped.
 */
package app.orders

class SpacerCard : OrderGroupEntry
