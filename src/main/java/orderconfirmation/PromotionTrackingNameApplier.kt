package orderconfirmation

import com.zenlebex.service.model.AdBanner
import com.zenlebex.ui.components.orders.confirm.OrderConfirmationPresenter

/**
 * Changes the banner in place and returns that same instance.
 */
class PromotionTrackingNameApplier(private val presenter: OrderConfirmationPresenter) : (AdBanner) -> AdBanner {
  override fun invoke(it: AdBanner): AdBanner {
    val matchingItems =
        presenter.layoutItemsProvider.get()
            .filter { it.extId == "PROMOTION_ORDER_CONFIRMATION" }

    // The first matching layout item wins; with no match, the tracking name is left unchanged.
    if (matchingItems.isNotEmpty()) {
      it.trackingName = matchingItems[0].extTrackingName
    }
    return it
  }
}

/** The confirmation layout's items, as the provider this applier was written against gave them. */
private fun app.remote.BasketLayoutLoader.get() = getBasketLayout()
