/*
 * Converts an e_2 locale list into an Android LocaleList, which is either wrapped in a LocaleSpan
 * or set on a paint's textLocales.
 */
package app.text

import android.os.LocaleList
import android.text.style.LocaleSpan
import androidx.core.app.f0_2
import b2.e_2

internal object LocaleSpanFactory {

    fun toLocaleSpan(localeList: e_2): Any {
        // Each element is converted by f0_2.I, and the list order is kept.
        val androidLocales = localeList.map { f0_2.I(it) }.toTypedArray()
        return LocaleSpan(LocaleList(*androidLocales))
    }

    fun applyTextLocales(textPaint: c2.c_2, localeList: e_2) {
        val androidLocales = localeList.map { f0_2.I(it) }.toTypedArray()
        textPaint.textLocales = LocaleList(*androidLocales)
    }
}
