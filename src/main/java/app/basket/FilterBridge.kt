package app.basket

import app.basket2.LocalBasketEntry
import fi.e_2
import hi.i_2
import ki.b_2
import ki.l_2

/**
 * All filter operations here are keyed by plain strings. Results come back as untyped l_2, i_2 or
 * b_2 values, so callers must cast them.
 */
interface FilterBridge {
    fun getCategoryValues(tracker: LocalBasketEntry): l_2<*>
    fun applyFilters(session: ArrayList<*>): l_2<*>
    fun setSelection(type: Int, channel: String, key: String)
    fun updateFlag(slot: String, entry: String, visible: Boolean)
    fun findFacet(prefix: String, suffix: String): i_2<*>
    fun getFacetValues(category: LocalBasketEntry): l_2<*>
    fun size(): Int
    fun putValue(name: String, value: String)
    fun getSelection(): b_2<*>
    fun getCheckedState(entry: String, index: Boolean): b_2<*>
    fun indexOf(facetId: String): Int
    fun getLabel(type: String): b_2<*>
    fun getFacetGroup(key: String): l_2<*>
    fun createRequest(endpoint: String, method: String, format: String): e_2
}
