/*
 * Maps an index to the mapper's result for that element; an out-of-range index throws
 * IndexOutOfBoundsException.
 */
package app.filter

class IndexedItemMapper2(
  private val items: ArrayList<*>,
  private val mapper: NullMapper
) : (Int) -> Any? {
  override fun invoke(p1: Int): Any? {
    val it = p1
    val item = items[it]
    return mapper(item)
  }
}
