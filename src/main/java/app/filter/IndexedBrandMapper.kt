/*
 * Maps a list position to NullBrandSelector's result for the item there; positions out of range
 * throw.
 */
package app.filter

class IndexedBrandMapper(
    private val items: List<Any?>,
    private val mapper: NullBrandSelector
) : (Int) -> Any? {
    override fun invoke(position: Int): Any? {
        return mapper(items[position])
    }
}
