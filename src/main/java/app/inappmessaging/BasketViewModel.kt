package app.inappmessaging

import android.content.Context
import app.adapters.FirstProductSetName
import androidx.lifecycle.ViewModel
import app.basket3.PriceFormatter
import app.checkout.deps.CheckoutDependencies
import app.localstore.LocalUserStore
import io.reactivex.rxjava3.core.Single
import sort.SortOption

class BasketViewModel(
    private val context: Context,
    private val basketStore: LocalUserStore,
    private val remoteRepository: CheckoutDependencies,
    private val basketRepository: BasketRepository,
    priceFormatter: PriceFormatter
) : ViewModel() {

  /**
   * The Unit parameter is ignored; the lookup runs only when subscribed.
   */
  fun observeParameter(parameter: Unit): Single<String> = Single.fromCallable { getSubscriberKey().also(::uploadGuestBasket) }

  /** After login the guest's basket goes into the member's basket, and its rows over to the member. */
  private fun uploadGuestBasket(subscriberKey: String) {
    basketRepository.addAllByRemote(basketStore.database.basketDao().getBasketLocal("", false).blockingGet()).blockingGet()
    basketStore.database.storageDao().indexOf(subscriberKey)
  }

  /**
   * The name of the first outlet product set; the Unit parameter is ignored.
   */
  fun fetchFirstProductSet(parameter: Unit): Single<String> =
    remoteRepository.api.observeProductSets("outlet", SortOption.Starting).map(FirstProductSetName)

  fun getSubscriberKey(): String {
    var subscriberKey = basketStore.subscriberKey

    // A blank cached key falls back to a blocking user-details load that blocks the calling
    // thread, and the result is stored locally.
    if (subscriberKey.isBlank()) {
      val userDetails = remoteRepository.sessionStore.loadUserDetails().blockingGet()
      subscriberKey = userDetails.subscriberKey
      basketStore.saveUserDetails(userDetails)
    }

    return subscriberKey
  }
}
