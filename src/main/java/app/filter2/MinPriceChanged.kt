/*
 * Event subclass holding one Int minPrice; no range or sign check applies.
 */
package app.filter2

import events.Event

class MinPriceChanged constructor(val minPrice: Int) : Event()
