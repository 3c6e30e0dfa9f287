package localstore

import app.localstore.DeleteBasketEntryAction
import app.localstore.LocalUserStore
import java.util.concurrent.Callable

/**
 * Deletes the user's local copy of one basket entry, by variant id.
 */
class DeleteLocalEntryCallable(
    private val store: LocalUserStore,
    private val userId: String,
    private val variantId: String
) : Callable<Unit> {
    override fun call() = DeleteBasketEntryAction(store, userId, variantId).run()
}
