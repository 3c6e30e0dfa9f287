/*
 * Maps a list position to NullItemSelector's result for that item, so every in-range position
 * yields null.
 */
package app.filter

class IndexedItemMapper(
    private val items: List<Any?>,
    private val mapper: NullItemSelector
) : (Int) -> Any? {
    override fun invoke(position: Int): Any? {
        return mapper(items[position])
    }
}
