package app.basket

/**
 * Results come back as an untyped list, so callers cast the elements themselves.
 */
interface ResultSource {
    fun refresh()
    fun getResults(): ArrayList<*>
}
