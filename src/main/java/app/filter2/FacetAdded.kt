/*
 * Event subclass holding one required FacetValue, stored as addedFacetValue.
 */
package app.filter2

import events.Event
import com.zenlebex.models.FacetValue

class FacetAdded constructor(val addedFacetValue: FacetValue) : Event()
