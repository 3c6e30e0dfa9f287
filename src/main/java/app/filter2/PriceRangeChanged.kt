/*
 * Event subclass holding minPrice and maxPrice; nothing here enforces minPrice ≤ maxPrice.
 */
package app.filter2

import events.Event

class PriceRangeChanged constructor(val minPrice: Int, val maxPrice: Int) : Event()
