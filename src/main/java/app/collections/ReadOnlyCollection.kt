/*
 * An AbstractCollection base whose size is recomputed through computeSize on every read.
 */
package app.collections

abstract class ReadOnlyCollection<E> : java.util.AbstractCollection<E>(), MutableCollection<E> {
	override val size: Int
		get() = computeSize()

	abstract fun computeSize(): Int
}
