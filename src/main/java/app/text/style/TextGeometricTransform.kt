/*
 * Value type for the horizontal scale and skew of text. It compares and hashes both floats, and
 * IDENTITY is the transform that leaves text unchanged.
 */
package app.text.style

class TextGeometricTransform(val scaleX: Float, val skewX: Float) {
    /**
     * Defaults to scale 1 and skew 0, the transform that changes nothing.
     */
    constructor() : this(1F, 0F)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false
        if (scaleX != other.scaleX) return false
        return skewX == other.skewX
    }

    /**
     * Combines the field hashes as hash(scaleX) * 31 + hash(skewX).
     */
    override fun hashCode(): Int {
        val result = scaleX.hashCode() * 31
        return skewX.hashCode() + result
    }

    override fun toString(): String = "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"

    companion object {
        // No scaling and no skew
        val IDENTITY = TextGeometricTransform()
    }
}
