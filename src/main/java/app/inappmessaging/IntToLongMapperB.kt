/*
 * Converts an Int to the same numeric Long, as a function object.
 */
package app.inappmessaging

object IntToLongMapperB : (Int) -> Long {
  override fun invoke(p1: Int): Long = p1.toLong()
}
