package app.inappmessaging

import api.mapping.AddProductVariantExtractor
import app.checkout.deps.CheckoutDependencies
import app.functional.retryOnUnauthorizedSingle
import com.zenlebex.service.model.AddProductVariantToBasketResponse
import io.reactivex.rxjava3.core.Single

class BasketRepository(private val remoteRepository: CheckoutDependencies) {

  /**
   * Emits the add-to-basket response.
   */
  fun addVariantToBasket(variantId: String, quantity: Int, groupId: String): Single<AddProductVariantToBasketResponse> {
    return remoteRepository.sessionStore.userStub
        .addProductVariantToBasket(
            variantId,
            quantity,
            groupId
        )
        .map(AddProductVariantExtractor)
        .retryOnUnauthorizedSingle()
  }
}
