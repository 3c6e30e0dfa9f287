/*
 * Event subclass holding one required FacetValue, stored as removedFacetValue.
 */
package app.filter2

import events.Event
import com.zenlebex.models.FacetValue

class FacetRemoved constructor(val removedFacetValue: FacetValue) : Event()
