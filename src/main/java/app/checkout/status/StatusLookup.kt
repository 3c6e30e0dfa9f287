/*
 * Finds the FilterKind whose label equals the name, else returns NONE.
 */
package app.checkout.status

import app.facets.FacetFilter

object StatusLookup {
    fun fromName(name: String): FacetFilter.FilterKind =
        FacetFilter.FilterKind.entries.find { it.label == name }
            ?: FacetFilter.FilterKind.NONE
}
