/*
 * Memberless marker type for every entry in the order lists.
 */
package app.orders

interface OrderGroupEntry
