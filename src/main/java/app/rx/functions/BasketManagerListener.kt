package app.rx.functions

/**
 * Told by BasketManager when the basket has been emptied.
 */
interface BasketManagerListener {
    fun onCleared()
}

typealias BasketChangeListener = BasketManagerListener
