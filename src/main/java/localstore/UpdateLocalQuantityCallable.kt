package localstore

import app.localstore.LocalUserStore
import java.util.concurrent.Callable

/**
 * Writes the server's quantity into the user's local copy of one basket entry
 * (UPDATE local_basket SET quantity WHERE userId AND variantId).
 */
class UpdateLocalQuantityCallable(
    private val store: LocalUserStore,
    private val userId: String,
    private val variantId: String,
    private val quantity: Int
) : Callable<Unit> {
    override fun call() {
        // The DAO's quantity update is named setSelection; its slots are quantity, userId, variantId.
        store.database.storageDao().setSelection(quantity, userId, variantId)
    }
}
