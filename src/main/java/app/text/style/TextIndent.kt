/*
 * Describes a text indent as two Long text-unit values, one for the first line and one for every
 * following line. Equality, hashing and printing are all delegated to TextUnitValues helpers, so
 * the values are never compared as plain numbers. ZERO is the indent-free instance.
 */
package app.text.style

import androidx.compose.ui.platform.e1_2
import app.unit.TextUnitValues

/**
 * Both fields hold text units encoded as Long; read and compare them only through TextUnitValues.
 */
class TextIndent(val firstLine: Long, val restLine: Long) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false
        if (!TextUnitValues.equalsImpl(firstLine, other.firstLine)) return false
        if (!TextUnitValues.equalsImpl(restLine, other.restLine)) return false
        return true
    }

    override fun hashCode(): Int {
        // Hash is hashCodeImpl(firstLine) * 31 + hashCodeImpl(restLine), built from the same
        // fields that equals checks.
        val result = TextUnitValues.hashCodeImpl(firstLine) * 31
        return TextUnitValues.hashCodeImpl(restLine) + result
    }

    override fun toString(): String =
        "TextIndent(firstLine=${TextUnitValues.toStringImpl(firstLine)}, restLine=${TextUnitValues.toStringImpl(restLine)})"

    companion object {
        // No indentation for the first or the following lines
        val ZERO = TextIndent(e1_2.r(0), e1_2.r(0))
    }
}
