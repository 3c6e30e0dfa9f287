/*
 * Keeps a single content value, made once from PopupContentLambda with a fixed integer key.
 */
package app.ui.popup

import androidx.activity.m_2
import i0.d0_2
import i0.g_2
import p0.a_2

object PopupContentHolder {

    val content: a_2 = m_2.L(-1131826196, PopupContentLambda, false)

    private object PopupContentLambda : (g_2, Int) -> Unit {
        override fun invoke(composer: g_2, rev: Int) {
            // Masking rev with 0b1011 yields 2 only when bit 1 is set and bits 0 and 3 are clear;
            // for example, rev 6 gives 2, while rev 3 gives 3.
            if ((rev and 0b1011) == 2 && composer.s()) {
                composer.w()
            } else {
                val b = d0_2.a_5
            }
        }
    }
}
