/*
 * An AbstractList base that requires removeAt and recomputes size through computeSize.
 */
package app.collections

abstract class ReadOnlyList<E> : java.util.AbstractList<E>(), MutableList<E> {
	abstract override fun removeAt(index: Int): E

	override val size: Int
		get() = computeSize()

	abstract fun computeSize(): Int
}
