/*
 * Draws the filter-list row at a given index. The row's label becomes a filter kind, and the kind
 * picks one of two layouts: a single facet toggle from the "Versandzeitraum" group, or a
 * FilterTypeSelector that shows the label with its selections string.
 */
package app.filter

import app.checkout.status.StatusLookup
import app.facets.FacetFilter
import app.facets.FacetFilterViewModel
import com.zenlebex.models.FacetValue

class FacetItemRenderer(
  private val items: ArrayList<String>,
  private val filters: FacetFilter,
  private val viewModel: FacetFilterViewModel,
  private val onFacetClicked: (FacetValue) -> Unit,
  private val changedFlags: Int,
  private val onGetSelectionsString: (FacetFilter.FilterKind) -> String,
  private val onTypeClicked: (FacetFilter.FilterKind) -> Unit
) :
  Function4<x.f_2, Int, i0.g_2, Int, Unit> {

  override fun invoke(p1: x.f_2, p2: Int, p3: i0.g_2, p4: Int) {
    val `$this$items` = p1
    val it = p2
    // Empty slots of p4 are filled from p3.E on the receiver (0x4 or 0x2) and from p3.j on the
    // index (0x20 or 0x10). For example, p4 = 0 with both false gives 0x12, which masks to 0x12
    // rather than 0x92 below, so the row is drawn.
    val `$changed` = p4.let {
      var tmpDirty = it
      if (it and 0xE == 0) {
        tmpDirty = it or if (p3.E(`$this$items`)) 0x4 else 0x2
      }
      if (it and 0x70 == 0) {
        tmpDirty = tmpDirty or if (p3.j(p2)) 0x20 else 0x10
      }
      tmpDirty
    }
    if ((`$changed` and 0x2DB) == 0x92 && p3.s()) {
      p3.w()
    } else {
      val item = items[it]
      val `$dirty` = `$changed` and 0x0E
      val kind = StatusLookup.fromName(item)
      // The filter kind with ordinal 1 is shown as the shipping-period facet group.
      when (kind.ordinal) {
        1 -> {
          p3.f(-2095848801)
          val group = filters.facetGroups[filters.groupIndex("Versandzeitraum")]
          // The `!!` throws a NullPointerException when the lookup under the group's name yields
          // null.
          val values = viewModel.valuesByGroupState[group.name]
          FilterComposables.FacetGroupSection(
            group,
            values!!,
            onFacetClicked,
            p3,
            (changedFlags and 0x380) or (0x48)
          )
          p3.B()
        }
        else -> {
          p3.f(-2095848401)
          FilterComposables.FilterTypeSelector(
            item,
            onGetSelectionsString(kind),
            onTypeClicked,
            null,
            p3,
            (changedFlags shl 0x3 and 0x380) or (`$dirty` shr 0x3 and 0x0E),
            0x08
          )
          p3.B()
        }
      }
    }
  }
}
