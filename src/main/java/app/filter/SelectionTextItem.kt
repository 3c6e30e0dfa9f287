/*
 * Draws the filter-type name in the title style, coloured with d() of the value read through
 * e0.h.a_5. Only bits 0xE of changedFlags, FilterTypeSelector's filterTypeName slot, reach the
 * text call.
 */
package app.filter

import app.theme.AppTextStyles
import g0.k1_2

class SelectionTextItem(
  private val text: String,
  private val changedFlags: Int
) :
  Function3<x.f_2, i0.g_2, Int, Unit> {
  override fun invoke(p1: x.f_2, p2: i0.g_2, p3: Int) {
    val `$changed` = p3
    if ((`$changed` and 0x51) == 16 && p2.s()) {
      p2.w()
    } else {
      val style = AppTextStyles.title
      val color = (p2.m(e0.h.a_5) as e0.g_2).d()
      k1_2.b(
        text,
        null,
        color,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        null,
        style,
        p2,
        changedFlags and 0xE,
        196608,
        32762
      )
    }
  }
}
