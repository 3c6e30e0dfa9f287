/*
 * An AbstractSet base whose size is recomputed through computeSize on every read.
 */
package app.collections

abstract class ReadOnlySet<E> : java.util.AbstractSet<E>(), MutableSet<E> {

	override val size: Int
		get() = computeSize()

	abstract fun computeSize(): Int
}
