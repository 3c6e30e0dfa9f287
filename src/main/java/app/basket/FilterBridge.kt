/*
 * Declares a filter interface keyed by plain strings, with basket operations layered on top as
 * default methods. Its abstract methods return untyped Single or Maybe values, and most basket
 * methods forward to one of them and cast the result. An implementation must therefore return the
 * element type each default expects. The generic casts are unchecked, so a mismatch only fails
 * where a subscriber uses the value. deleteById is the one default that blocks the calling thread.
 */
package app.basket

import app.basket2.LocalBasketEntry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * All filter operations here are keyed by plain strings. Results come back as untyped Single or Maybe
 * values, so callers must cast them.
 */
interface FilterBridge {
    fun getCategoryValues(tracker: LocalBasketEntry): Single<*>
    fun applyFilters(session: ArrayList<*>): Single<*>
    fun setSelection(type: Int, channel: String, key: String)
    fun updateFlag(slot: String, entry: String, visible: Boolean)
    fun findFacet(prefix: String, suffix: String): Maybe<*>
    fun getFacetValues(category: LocalBasketEntry): Single<*>
    fun size(): Int
    fun putValue(name: String, value: String)
    fun getSelection(): Single<*>
    fun getCheckedState(entry: String, index: Boolean): Single<*>
    fun indexOf(facetId: String): Int
    fun getLabel(type: String): Single<*>
    fun getFacetGroup(key: String): Single<*>
    fun createRequest(endpoint: String, method: String, format: String): Completable

    /**
     * Relies on getCategoryValues emitting an Int; a wrong type is not caught here but where the
     * emitted value is read.
     */
    fun update(entry: LocalBasketEntry): Single<Int> = getCategoryValues(entry) as Single<Int>

    fun deleteEntries(entries: ArrayList<*>): Single<Unit> = applyFilters(entries) as Single<Unit>

    fun findBasketEntry(userId: String, variantId: String): Maybe<LocalBasketEntry> =
        findFacet(userId, variantId) as Maybe<LocalBasketEntry>

    fun insert(entry: LocalBasketEntry): Single<Long> = getFacetValues(entry) as Single<Long>

    fun count(): Int = size()

    fun sumQuantities(): Single<Int> = getSelection() as Single<Int>

    fun getBasketLocal(userId: String, restorable: Boolean): Single<List<LocalBasketEntry>> =
        getCheckedState(userId, restorable) as Single<List<LocalBasketEntry>>

    /**
     * Alias of getBasketLocal, so both share getCheckedState's implementation and cast.
     */
    fun getAll(userId: String, restorable: Boolean): Single<List<LocalBasketEntry>> = getBasketLocal(userId, restorable)

    fun getBasketByUser(userId: String): Single<List<LocalBasketEntry>> = getLabel(userId) as Single<List<LocalBasketEntry>>

    fun deleteAllForUser(userId: String): Single<Unit> = getFacetGroup(userId) as Single<Unit>

    /**
     * Deletes the guest's entry of this variant.
     */
    fun deleteById(variantId: String) {
        // Wraps a LocalBasketEntry built with only variantId set in a one-item list and passes it
        // to deleteEntries. blockingGet then blocks the caller until the Single finishes and
        // rethrows any error it emits.
        deleteEntries(arrayListOf(LocalBasketEntry(variantId = variantId))).blockingGet()
    }
}
