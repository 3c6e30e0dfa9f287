package app.inappmessaging

import api.mapping.AddProductVariantExtractor
import api.mapping.LambdaCaster
import app.checkout.deps.CheckoutDependencies
import app.functional.onceAndRetryOnceOnUnauthorized
import io.reactivex.Single

class BasketRepository(private val remoteRepository: CheckoutDependencies) {

  /**
   * Emits the string extracted from the add-to-basket response.
   */
  fun addVariantToBasket(variantId: String, quantity: Int, groupId: String): Single<String> {
    return remoteRepository.sessionStore.userStub
        .addProductVariantToBasket(
            variantId,
            quantity,
            groupId
        )
        .map(LambdaCaster(0, AddProductVariantExtractor))
        .onceAndRetryOnceOnUnauthorized()
  }
}
