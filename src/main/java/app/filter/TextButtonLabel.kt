/*
 * Draws text in the buttonLabel style, coloured with e() of the value read through e0.h.a_5, and
 * passes 0 as the changed bits. When (p3 and 0x51) equals 16 and p2.s() is true, only p2.w() runs.
 */
package app.filter

import app.theme.AppTextStyles
import g0.k1_2
import w.t0_2

class TextButtonLabel (
  private val text: String
) : (t0_2, i0.g_2, Int) -> Unit {
  override fun invoke(p1: t0_2, p2: i0.g_2, p3: Int) {
    val `$changed` = p3
    if ((`$changed` and 0x51) == 16 && p2.s()) {
      p2.w()
    } else {
      val style = AppTextStyles.buttonLabel
      val color = (p2.m(e0.h.a_5) as e0.g_2).e()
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
        0,
        196608,
        32762
      )
    }
  }

}
