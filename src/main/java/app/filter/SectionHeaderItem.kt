/*
 * Draws the selections text in the subtitle style and secondary text colour. When (p3 and 0x51)
 * equals 16 and p2.s() is true, only p2.w() runs.
 */
package app.filter

import app.theme.AppTextStyles
import app.theme.ThemeColors
import g0.k1_2
import w.a1_2

class SectionHeaderItem(
  private val text: String,
  private val changedFlags: Int
) :
  Function3<x.f_2, i0.g_2, Int, Unit> {
  override fun invoke(p1: x.f_2, p2: i0.g_2, p3: Int) {
    val `$changed` = p3
    if ((`$changed` and 0x51) == 16 && p2.s()) {
      p2.w()
    } else {
      val style = AppTextStyles.subtitle
      // Shifting right by 3 moves the selections slot 0x70 of FilterTypeSelector's flags into 0xE,
      // and 0x30 is added on top.
      k1_2.b(
        text,
        a1_2.k(0, 0x69),
        ThemeColors.secondaryTextColor(p2),
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        2,
        false,
        1,
        null,
        style,
        p2,
        (changedFlags shr 3 and 14) or 0x30,
        199728,
        22520
      )
    }
  }
}
