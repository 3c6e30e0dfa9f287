/*
 * Turns a one-argument filter-kind callback into a no-argument action that always sends the fixed
 * type.
 */
package app.filter

import app.facets.FacetFilter

class FilterTypeClickCallback(
  private val onClick: (FacetFilter.FilterKind) -> Unit,
  private val type: FacetFilter.FilterKind
) : () -> Unit {
  override fun invoke() {
    onClick(type)
  }
}
