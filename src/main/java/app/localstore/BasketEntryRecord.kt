package app.localstore

import java.util.concurrent.Callable

/**
 * Records on the user's local copy of an ordered basket entry the order it went into
 * (UPDATE local_basket SET orderId WHERE userId AND variantId).
 */
class BasketEntryRecord(
    private val store: LocalUserStore,
    private val userKey: String,
    private val variantId: String,
    private val orderId: String
) : Callable<Unit> {
    override fun call() {
        // The DAO's order-id update is named createRequest; it binds its third argument as the
        // order id, its first as the user id and its second as the variant id.
        store.database.storageDao().createRequest(userKey, variantId, orderId).blockingAwait()
    }
}
