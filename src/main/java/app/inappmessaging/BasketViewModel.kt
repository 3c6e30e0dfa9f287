package app.inappmessaging

import android.content.Context
import app.adapters.FirstProductSetName
import androidx.lifecycle.ViewModel as BaseViewModel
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
) : BaseViewModel() {

  /**
   * The Unit parameter is ignored; the lookup runs only when subscribed.
   */
  fun observeParameter(parameter: Unit): Single<String> = Single.fromCallable { getSubscriberKey() }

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
