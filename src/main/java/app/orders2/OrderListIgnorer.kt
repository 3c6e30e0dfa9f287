/*
 * Consumes any list and ignores it, just as ItemListIgnorer does.
 */
package app.orders2

object OrderListIgnorer : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {}

}
