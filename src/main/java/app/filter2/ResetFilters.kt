/*
 * Unlike the Clear objects, a class: each ResetFilters() call creates a separate instance.
 */
package app.filter2

import events.Event

class ResetFilters : Event()
