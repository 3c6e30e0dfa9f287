/*
 * Sets underline and strike-through on or off for the spanned text, overriding either flag set by
 * outer spans.
 */
package app.text3

import android.text.TextPaint
import android.text.style.CharacterStyle

class DecorationSpan(val underline: Boolean, val strikeThrough: Boolean) : CharacterStyle() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = underline
        textPaint.isStrikeThruText = strikeThrough
    }

}
