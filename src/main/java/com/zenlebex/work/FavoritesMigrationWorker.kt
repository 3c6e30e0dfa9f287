/*
 * Sends favorites kept in the local database to the server for a logged-in user and deletes each
 * local row once it has been sent. Each call blocks the worker thread. A network failure returns
 * failure with the already sent rows gone, so a later run continues with the rest.
 */
package com.zenlebex.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenlebex.core.B4FApp
import io.reactivex.Completable
import java.io.IOException
import app.localstore.LocalUserStore
import app.checkout.deps.CheckoutDependencies

class FavoritesMigrationWorker(
  context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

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
      // A blank stored key is filled in from the server's user details, which are also saved
      // locally for later runs.
      var subscriberKey = localRepository.getSubscriberKey()
      if (subscriberKey.isBlank()) {
        val userDetails = remoteRepository.sessionStore.getUserDetails().blockingGet()
        subscriberKey = userDetails.subscriberKey
        localRepository.saveUserDetails(userDetails)
      }
      val favorites = localRepository.database.favoriteDao().getFavorites(subscriberKey).blockingGet()
      if (favorites.isEmpty()) {
        return ListenableWorker.Result.success()
      }
      for (index in favorites.indices) {
        val favorite = favorites[index]
        // materialize turns the error into a value, so blockingGet does not throw; the error is
        // null on success.
        val error = remoteRepository.sessionStore.addFavorite(favorite.globalProductId).materialize<Unit>().blockingGet().error
        // Only network failures stop the migration
        if (error is IOException) {
          return ListenableWorker.Result.failure()
        }
        // This runs on success and on any error other than IOException, so a favorite the server
        // rejects is still removed locally.
        Completable.fromCallable { localRepository.deleteFavorite(favorite) }.blockingAwait()
      }
      ListenableWorker.Result.success()
    } catch (exception: Exception) {
      ListenableWorker.Result.failure()
    }
  }

}
