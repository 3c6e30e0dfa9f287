package app.basket

import app.basket2.LocalBasketEntry
import io.reactivex.rxjava3.core.Completable as e_2
import io.reactivex.rxjava3.core.Maybe as i_2
import io.reactivex.rxjava3.core.Single as b_2
import io.reactivex.rxjava3.core.Single as l_2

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

    fun update(entry: LocalBasketEntry): l_2<Int> = getCategoryValues(entry) as l_2<Int>

    fun deleteEntries(entries: ArrayList<*>): l_2<Unit> = applyFilters(entries) as l_2<Unit>

    fun findBasketEntry(userId: String, variantId: String): i_2<LocalBasketEntry> =
        findFacet(userId, variantId) as i_2<LocalBasketEntry>

    fun insert(entry: LocalBasketEntry): l_2<Long> = getFacetValues(entry) as l_2<Long>

    fun count(): Int = size()

    fun sumQuantities(): b_2<Int> = getSelection() as b_2<Int>

    fun getBasketLocal(userId: String, restorable: Boolean): b_2<List<LocalBasketEntry>> =
        getCheckedState(userId, restorable) as b_2<List<LocalBasketEntry>>

    fun getAll(userId: String, restorable: Boolean): b_2<List<LocalBasketEntry>> = getBasketLocal(userId, restorable)

    fun getBasketByUser(userId: String): b_2<List<LocalBasketEntry>> = getLabel(userId) as b_2<List<LocalBasketEntry>>

    fun deleteAllForUser(userId: String): l_2<Unit> = getFacetGroup(userId) as l_2<Unit>

    /**
     * Deletes the guest's entry of this variant.
     */
    fun deleteById(variantId: String) {
        deleteEntries(arrayListOf(LocalBasketEntry(variantId = variantId))).blockingGet()
    }
}
