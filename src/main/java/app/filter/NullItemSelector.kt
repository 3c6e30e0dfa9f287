/*
 * Returns null whatever value it receives, including null itself.
 */
package app.filter

 object NullItemSelector : (Any?) -> Any? {
    override fun invoke(facetValue: Any?): Any? {
        return null
    }
}
