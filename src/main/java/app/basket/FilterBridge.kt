package app.basket

import app.basket2.LocalBasketEntry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * DAO over local_basket.
 */
interface FilterBridge {
    fun update(entry: LocalBasketEntry): Single<Int>
    fun deleteEntries(entries: ArrayList<*>): Single<Unit>
    fun updateQuantity(quantity: Int, userId: String, variantId: String)
    fun updateRestorable(userId: String, variantId: String, restorable: Boolean)
    fun findBasketEntry(userId: String, variantId: String): Maybe<LocalBasketEntry>
    fun insert(entry: LocalBasketEntry): Single<Long>
    fun count(): Int
    fun deleteByOrderId(userId: String, orderId: String)
    fun sumQuantities(): Single<Int>
    fun getBasketLocal(userId: String, restorable: Boolean): Single<List<LocalBasketEntry>>
    fun getAll(userId: String, restorable: Boolean): Single<List<LocalBasketEntry>> = getBasketLocal(userId, restorable)
    fun updateUserId(newUserId: String): Int
    fun getBasketByUser(userId: String): Single<List<LocalBasketEntry>>
    fun deleteAllForUser(userId: String): Single<Unit>
    fun updateOrderId(orderId: String, userId: String, variantId: String): Completable

    /**
     * Deletes the guest's entry of this variant.
     */
    fun deleteById(variantId: String) {
        deleteEntries(arrayListOf(LocalBasketEntry(variantId = variantId))).blockingGet()
    }
}
