/*
 * Returns null for every input, whatever its type or value.
 */
package app.filter

object NullMapper : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    return null
  }
}
