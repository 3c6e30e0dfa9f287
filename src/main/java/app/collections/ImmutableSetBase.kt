package app.collections

/**
 * A base class that defines the default implementations for [equals], [hashCode] to satisfy the requirements of [Set].
 */
abstract class ImmutableSetBase<E> : ImmutableCollectionBase<E>(), Set<E> {
	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is Set<*>) return false
		other as Set<E>
		if (size != other.size) return false
		// Sets hold no duplicates, so equal size plus containing all of other means the same
		// elements.
		return containsAll(other)
	}

	override fun hashCode(): Int {
		var hc = 0
		@Suppress("LoopToCallChain")
		for (it in this)
			// Sum of element hashes, with null counted as 0. This matches the java.util.Set
			// hashCode rule.
			hc += it?.hashCode() ?: 0
		return hc
	}
}
