/*
 * For NONE it calls onNoneClick, and for any other kind it clears focus without forcing. In both
 * cases onSelect then receives NONE, never type.
 */
package app.filter

import app.facets.FacetFilter
import androidx.compose.ui.focus.FocusManager

class FilterTypeClickHandler(
  private val type: FacetFilter.FilterKind,
  private val onNoneClick: () -> Unit,
  private val controller: FocusManager,
  private val onSelect: (FacetFilter.FilterKind) -> Unit
) : () -> Unit {
  override fun invoke() {
    if (type == FacetFilter.FilterKind.NONE) onNoneClick() else controller.clearFocus(false)
    onSelect(FacetFilter.FilterKind.NONE)
  }
}
