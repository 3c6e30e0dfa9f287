/*
 * Wraps a label in a value type whose equality, hash and string form all come from the label
 * alone, so equal labels are interchangeable in sets and maps.
 */
package animation.tooling

internal class AnimationState(val label: String) {

    companion object {
        fun of(label: String): AnimationState {
            return AnimationState(label)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is AnimationState &&
            label == other.label
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun toString(): String {
        return label
    }
}
