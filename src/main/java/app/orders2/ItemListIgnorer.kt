/*
 * Consumes any list and does nothing with it.
 */
package app.orders2

object ItemListIgnorer : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {}
}
