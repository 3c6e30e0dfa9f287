/*
 * Widens an Int to a Long, for use as a function value.
 */
package app.inappmessaging

object IntToLongMapperA : (Int) -> Long {
  override fun invoke(p1: Int): Long = p1.toLong()
}
