/*
 * Copies entries from the old basket table into the current basket table under the user's
 * subscriber key, then clears the old table. It runs only for a logged-in user, blocks on each
 * call, and turns any exception into a failure result.
 */
package com.zenlebex.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenlebex.core.B4FApp
import com.zenlebex.service.model.UserDetails
import app.basket2.BasketProductEntry
import app.basket2.LocalBasketEntry
import app.localstore.LocalUserStore
import app.checkout.deps.CheckoutDependencies

class RestoreBasketMigrationWorker(
  context: Context, workerParams: WorkerParameters
) : Worker(context, workerParams) {

  lateinit var localRepository: LocalUserStore
  lateinit var remoteRepository: CheckoutDependencies

  override fun doWork(): ListenableWorker.Result {
    val context = applicationContext
    val application = context.applicationContext as B4FApp
    val serviceContainer = application.serviceContainer
    localRepository = serviceContainer.createStorage()
    remoteRepository = serviceContainer.cartRepository.get()
    return try {
      if (!remoteRepository.cache.isLoggedIn()) {
        return ListenableWorker.Result.success()
      }
      val oldBasket: List<BasketProductEntry> =
        localRepository.database.oldBasketDao().getAll()
      // This check comes before the subscriber key lookup, so an empty old basket needs no server
      // call.
      if (oldBasket.isEmpty()) {
        return ListenableWorker.Result.success()
      }
      var subscriberKey: String = localRepository.getSubscriberKey()
      if (subscriberKey.isBlank()) {
        val userDetails: UserDetails = remoteRepository.sessionStore.getUserDetails().blockingGet()
        subscriberKey = userDetails.subscriberKey
        localRepository.saveUserDetails(userDetails)
      }
      for (item in oldBasket.indices) {
        val oldItem: BasketProductEntry = oldBasket[item]
        // Quantity and timestamp carry over unchanged; only the subscriber key is added.
        val localBasketEntry = LocalBasketEntry(
          subscriberKey,
          oldItem.variantId,
          oldItem.productId,
          quantity = oldItem.quantity,
          timeStamp = oldItem.timeStamp
        )
        localRepository.database.basketDao().insert(localBasketEntry).blockingGet()
      }
      // This runs only after every insert has finished, so if an insert throws, the old table
      // stays whole and a later run starts again from its first entry.
      localRepository.database.oldBasketDao().deleteAll()
      return ListenableWorker.Result.success()
    } catch (exception: Exception) {
      return ListenableWorker.Result.failure()
    }
  }

}
