/*
 * Builds a key-only LocalBasketEntry and blocks on the DAO delete, so the action returns only
 * after the delete finishes.
 */
package app.localstore

import app.basket2.LocalBasketEntry
import io.reactivex.rxjava3.functions.Action

/**
 * Deletes the user's local basket entry of one variant.
 */
class DeleteBasketEntryAction(
    private val store: LocalUserStore,
    private val userId: String,
    private val variantId: String,
) : Action {
    /**
     * blockingGet rethrows a failed delete from run.
     */
    override fun run() {
        store.database.storageDao()
            .deleteEntries(arrayListOf(LocalBasketEntry(userId = userId, variantId = variantId)))
            .blockingGet()
    }
}
