package events

/**
 * Base of the filter events a FacetFilter sends to its listeners.
 */
open class Event
