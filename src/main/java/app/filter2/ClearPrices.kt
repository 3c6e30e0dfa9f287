/*
 * Data-free singleton Event, like ClearCategory, shared as one instance everywhere.
 */
package app.filter2

import events.Event

object ClearPrices : Event()
