/*
 * Sends add-to-basket calls to the remote session's user stub, either for one variant or for a
 * list of local basket entries in turn. addAllByRemote builds on addVariantToBasket and passes an
 * empty group id for every entry. Because concatMapSingle starts each call only after the previous
 * one succeeds, an error in any call fails the whole list and later entries are not sent.
 */
package app.inappmessaging

import api.mapping.AddProductVariantExtractor
import app.checkout.deps.CheckoutDependencies
import app.functional.retryOnUnauthorizedSingle
import com.zenlebex.service.model.AddProductVariantToBasketResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.basket2.LocalBasketEntry

class BasketRepository(val remoteRepository: CheckoutDependencies) {

  /**
   * Emits the add-to-basket response.
   */
  fun addVariantToBasket(variantId: String, quantity: Int, groupId: String): Single<AddProductVariantToBasketResponse> {
    // The retry step is applied last, to the already mapped Single.
    return remoteRepository.sessionStore.userStub
        .addProductVariantToBasket(
            variantId,
            quantity,
            groupId
        )
        .map(AddProductVariantExtractor)
        .retryOnUnauthorizedSingle()
  }

  /**
   * Adds the entries one after another, each with its own quantity; the responses keep the
   * entries' order.
   */
  fun addAllByRemote(entries: List<LocalBasketEntry>): Single<List<AddProductVariantToBasketResponse>> =
    Observable.fromIterable(entries)
        .concatMapSingle { addVariantToBasket(it.variantId, it.quantity, "") }
        .toList()
}
